/*
 * Applies background load results to BusinessNeedActivity on the main thread, working on fields it
 * shares with the activity. Rows are copied from cachedInfos into businessInfos, the pull list's
 * refresh is ended, the empty-data panel is toggled and the loading indicator is hidden. The
 * sender sets what, and for code 4 it puts the error text in obj. For 3 and 5 it must fill
 * cachedInfos before posting, because the rows are read from there and not from the message.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valrivex.utils.AppUtils;

/*
 * 处理消息
 */
class BusinessNeedHandler extends Handler {
    /**
     * Applies load results on the main thread: 3 appends a page, 5 replaces the list, 4, 6 and 7
     * report failures.
     */
    final BusinessNeedActivity activity;

    BusinessNeedHandler(BusinessNeedActivity businessNeedActivity) {
        this.activity = businessNeedActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Appends without clearing, so the new page follows the rows already shown; the empty
            // panel is left unchanged.
            case 3:
            	//加载下一页
                this.activity.businessInfos.addAll(this.activity.cachedInfos);
                this.activity.listView.onRefreshComplete();
                this.activity.adapter.notifyDataSetChanged();
                this.activity.hideLoading();
                return;
            case 4:
            	//加载下一页和加载第一页失败时的handler
            {
                String str = (String) message.obj;
                this.activity.listView.onRefreshComplete();
                // The null check comes first so size() is never called on null; e.g. 0 rows shows
                // the no-data text and 12 rows hides the panel.
                if (this.activity.businessInfos == null || this.activity.businessInfos.size() != 0) {
                    this.activity.noDataLayout.setVisibility(View.GONE);
                } else {
                    this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    this.activity.noDataText.setText("暂无商机数据!");
                }
                this.activity.hideLoading();
                Toast.makeText(this.activity.getApplicationContext(), str, Toast.LENGTH_LONG).show();
                return;
            }
            case 5:
                //p==1加载成功
                this.activity.listView.onRefreshComplete();
                // Clearing first makes a first-page result replace the list instead of adding to
                // it.
                this.activity.businessInfos.clear();
                this.activity.businessInfos.addAll(this.activity.cachedInfos);
                if (this.activity.businessInfos == null || this.activity.businessInfos.size() != 0) {
                    this.activity.noDataLayout.setVisibility(View.GONE);
                } else {
                    this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    this.activity.noDataText.setText("暂无商机数据!");
                }
                this.activity.adapter.notifyDataSetChanged();
                this.activity.hideLoading();
                return;
            case 6:
                //p==1加载失败
                this.activity.listView.onRefreshComplete();
                if (this.activity.businessInfos == null || this.activity.businessInfos.size() != 0) {
                    // With rows on screen the panel is made INVISIBLE, not GONE, and this case
                    // never hides the loading indicator.
                    this.activity.noDataLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                this.activity.noDataLayout.setVisibility(View.VISIBLE);
                // Only an empty list reaches here; the text tells "no data" apart from a lost
                // connection.
                if (AppUtils.isNetworkAvailable(this.activity.context)) {
                    this.activity.noDataText.setText("暂无商机数据!");
                    return;
                } else {
                    this.activity.noDataText.setText("从网络获取数据失败!");
                    return;
                }
            case 7:
                //加载下一页失败: the page number steps back, so the next scroll asks for it again
                this.activity.pageNumber = this.activity.pageNumber - 1;
                this.activity.listView.onRefreshComplete();
                this.activity.hideLoading();
                return;
            default:
                return;
        }
    }
}
