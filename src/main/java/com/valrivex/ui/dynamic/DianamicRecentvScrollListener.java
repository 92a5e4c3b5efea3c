/*
 * Pages the DianamicRecentv list as the user scrolls. A touch scroll sets pending and shows the
 * footer. Settling with the last row visible clears pending, increments page and calls
 * loadNextPage. Fling marks visitorAdapter busy and blocks pull-to-refresh through the shared
 * static RTPullListView.canRefresh, which idle at the top turns back on.
 */
package com.valrivex.ui.dynamic;

import android.view.View;
import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

class DianamicRecentvScrollListener implements android.widget.AbsListView.OnScrollListener {
    final DianamicRecentv recentv;

    DianamicRecentvScrollListener(DianamicRecentv recentv) {
        this.recentv = recentv;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
            case 0:
                recentv.visitorAdapter.setBusy(false);
                // pending is cleared first, so repeated idle events at the bottom cannot request
                // the same page twice before another touch scroll.
                if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && recentv.pending) {
                    recentv.pending = false;
                    recentv.page = recentv.page + 1;
                    recentv.loadNextPage(recentv.page);
                }
                if (abslistview.getFirstVisiblePosition() == 0) {
                    RTPullListView.canRefresh = true;
                }
                break;
            case 1:
                recentv.pending = true;
                recentv.listView.removeFooterView(recentv.footView);
                recentv.listView.addFooterView(recentv.footView);
                recentv.footView.setVisibility(View.VISIBLE);
                recentv.visitorAdapter.setBusy(false);
                break;
            case 2:
                RTPullListView.canRefresh = false;
                recentv.visitorAdapter.setBusy(true);
                break;
            default:
                break;
        }
        // Only visitorAdapter is flagged and notified here, whichever list is shown.
        recentv.visitorAdapter.notifyDataSetChanged();
    }
}
