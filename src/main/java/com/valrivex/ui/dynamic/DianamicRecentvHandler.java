/*
 * Applies results on the handler's thread for a DianamicRecentv screen whose one list view shows
 * either visitors or the people the user visited, chosen by mode. Codes 1 and 2 replace the shown
 * lists visitorList and visitOthorList with the contents of the staging lists visitorsList and
 * visitOthorsList. Codes 5 and 6 append the staged rows for a further page. Codes 7 to 10 update
 * the counts and their visibility. Each staging list is cleared after it is merged, so a later
 * message with nothing staged keeps the rows already shown.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DianamicRecentvHandler extends Handler
{
    final DianamicRecentv recentv;

    DianamicRecentvHandler(DianamicRecentv recentv)
    {
        this.recentv = recentv;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            // Code 0 ends the refresh and hides the footer, then shows the list or the empty view
            // depending on the current mode's list. A mode that matches neither constant leaves
            // visibility as it is.
            case 0:
                recentv.listView.onRefreshComplete();
                recentv.listView.removeFooterView(recentv.footView);
                recentv.footView.setVisibility(View.INVISIBLE);
                if(recentv.mode == recentv.MODE_VISITORS)
                {
                    if(!recentv.visitorList.isEmpty())
                    {
                        recentv.listView.setVisibility(View.VISIBLE);
                        recentv.emptyView.setVisibility(View.INVISIBLE);
                    } else
                    {
                        recentv.listView.setVisibility(View.INVISIBLE);
                        recentv.emptyView.setVisibility(View.VISIBLE);
                    }
                } else
                if(recentv.mode == recentv.MODE_I_SEE_WHOM)
                    if(!recentv.visitOthorList.isEmpty())
                    {
                        recentv.listView.setVisibility(View.VISIBLE);
                        recentv.emptyView.setVisibility(View.INVISIBLE);
                    } else
                    {
                        recentv.listView.setVisibility(View.INVISIBLE);
                        recentv.emptyView.setVisibility(View.VISIBLE);
                    }
                break;
            case 1:
                // While isLoading2 is set, the refresh indicator and footer stay as they are.
                // Otherwise they are closed, and the footer is set to GONE rather than INVISIBLE,
                // so it takes no space.
                if(!recentv.isLoading2)
                {
                    recentv.listView.onRefreshComplete();
                    recentv.listView.removeFooterView(recentv.footView);
                    recentv.footView.setVisibility(View.GONE);
                }
                // A blank count is shown as "0". totalCount must not be null, because equals is
                // called on it.
                recentv.totalCountView.setText(recentv.totalCount.equals("") ? "0" : recentv.totalCount);
                recentv.todayCountView.setText("".equals(recentv.todayCount) ? "0" : recentv.todayCount);
                // The today count and its divider show only when todayCount is not exactly "0". An
                // empty todayCount counts as nonzero here, so the view displays "0" and stays
                // visible.
                if(!"0".equals(recentv.todayCount))
                {
                    recentv.todayCountView.setVisibility(View.VISIBLE);
                    recentv.dividerView.setVisibility(View.VISIBLE);
                } else
                {
                    recentv.todayCountView.setVisibility(View.INVISIBLE);
                    recentv.dividerView.setVisibility(View.INVISIBLE);
                }
                recentv.totalCountView.setVisibility(View.VISIBLE);
                // Staged rows replace the shown visitors entirely. With nothing staged, the
                // earlier rows stay, and only the empty-view choice is made from them.
                if(recentv.visitorsList != null && recentv.visitorsList.size() > 0)
                {
                    recentv.visitorList.clear();
                    recentv.visitorList.addAll(recentv.visitorsList);
                    recentv.visitorsList.clear();
                    recentv.visitorAdapter.notifyDataSetChanged();
                    recentv.listView.setVisibility(View.VISIBLE);
                    recentv.emptyView.setVisibility(View.INVISIBLE);
                } else
                if(!recentv.visitorList.isEmpty())
                {
                    recentv.listView.setVisibility(View.VISIBLE);
                    recentv.emptyView.setVisibility(View.INVISIBLE);
                } else
                {
                    recentv.listView.setVisibility(View.INVISIBLE);
                    recentv.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if(!recentv.isLoading2)
                {
                    recentv.listView.onRefreshComplete();
                    recentv.listView.removeFooterView(recentv.footView);
                    recentv.footView.setVisibility(View.GONE);
                }
                // Same replace-or-keep rule as code 1, applied to the visited-others list; this
                // code updates no counts.
                if(recentv.visitOthorsList != null && recentv.visitOthorsList.size() > 0)
                {
                    recentv.visitOthorList.clear();
                    recentv.visitOthorList.addAll(recentv.visitOthorsList);
                    recentv.visitOthorsList.clear();
                    recentv.visitOthorAdapter.notifyDataSetChanged();
                    recentv.listView.setVisibility(View.VISIBLE);
                    recentv.emptyView.setVisibility(View.INVISIBLE);
                } else
                if(!recentv.visitOthorList.isEmpty())
                {
                    recentv.listView.setVisibility(View.VISIBLE);
                    recentv.emptyView.setVisibility(View.INVISIBLE);
                } else
                {
                    recentv.listView.setVisibility(View.INVISIBLE);
                    recentv.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Code 3 only hides the footer and leaves the list contents and refresh state
                // alone.
                recentv.listView.removeFooterView(recentv.footView);
                recentv.footView.setVisibility(View.INVISIBLE);
                break;
            case 5:
                recentv.listView.removeFooterView(recentv.footView);
                recentv.footView.setVisibility(View.INVISIBLE);
                // Staged rows are added after the rows already shown, then staging is cleared so
                // they are not added again.
                if(recentv.visitorsList != null && recentv.visitorsList.size() > 0)
                {
                    recentv.visitorList.addAll(recentv.visitorsList);
                    recentv.visitorsList.clear();
                    recentv.visitorAdapter.notifyDataSetChanged();
                }
                break;
            case 6:
                recentv.listView.removeFooterView(recentv.footView);
                recentv.footView.setVisibility(View.INVISIBLE);
                // Append path for the visited-others list. A null or empty staging list adds
                // nothing, but the footer is still removed.
                if(recentv.visitOthorsList != null && recentv.visitOthorsList.size() > 0)
                {
                    recentv.visitOthorList.addAll(recentv.visitOthorsList);
                    recentv.visitOthorsList.clear();
                    recentv.visitOthorAdapter.notifyDataSetChanged();
                }
                break;
            case 7:
                // Code 7 redraws the visitor rows and writes the raw counts, without the
                // blank-to-"0" rule and without any visibility change.
                recentv.visitorAdapter.notifyDataSetChanged();
                recentv.todayCountView.setText(recentv.todayCount);
                recentv.totalCountView.setText(recentv.totalCount);
                break;
            case 8:
                recentv.visitOthorAdapter.notifyDataSetChanged();
                break;
            case 9:
                // Code 9 refreshes only the total and the visitors' empty state, whatever the
                // current mode, and leaves the today count untouched.
                recentv.totalCountView.setText(recentv.totalCount.equals("") ? "0" : recentv.totalCount);
                recentv.totalCountView.setVisibility(View.VISIBLE);
                if(!recentv.visitorList.isEmpty())
                {
                    recentv.listView.setVisibility(View.VISIBLE);
                    recentv.emptyView.setVisibility(View.INVISIBLE);
                } else
                {
                    recentv.listView.setVisibility(View.INVISIBLE);
                    recentv.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
                // Code 10 makes the three count views visible without changing their text.
                recentv.todayCountView.setVisibility(View.VISIBLE);
                recentv.dividerView.setVisibility(View.VISIBLE);
                recentv.totalCountView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
