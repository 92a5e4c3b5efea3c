/*
 * Turns scroll-state changes into paging for BusinessNeedActivity: a drag arms the loading flag,
 * and stopping on the last row requests the next page. Each change also sets the adapter's
 * scrolling mode and may toggle the static RTPullListView.refreshable flag. The adapter is
 * refreshed after every change.
 */
package com.valrivex.ui.business;

import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

/*
 * 监听滚动条的事件
 */
class BusinessNeedScrollListener implements AbsListView.OnScrollListener {
    final BusinessNeedActivity activity;

    BusinessNeedScrollListener(BusinessNeedActivity businessNeedActivity) {
        this.activity = businessNeedActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case 0:
            	//停止滑动的状态
                this.activity.adapter.setScrolling(false);
                // Clearing loading first means repeated stops at the bottom request nothing more
                // until a new drag; e.g. at page 2, stopping with the last of 40 rows (position
                // 39) visible asks for page 3.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && this.activity.loading) {
                    this.activity.loading = false;
                    this.activity.pageNumber = this.activity.pageNumber + 1;
                    this.activity.loadNextPage(this.activity.pageNumber, this.activity.keyWords);
                }
                if (absListView.getFirstVisiblePosition() == 0) {
                    // The flag is shared by every RTPullListView, so it is turned back on only
                    // once this list rests at its top.
                    RTPullListView.refreshable = true;
                }
                break;
            case 1:
            	//手指拖动开始滑动时的状态
                this.activity.loading = true;
                this.activity.adapter.setScrolling(false);
                break;
            case 2:
            	//手指抛下以后，产生滑动的状态
                RTPullListView.refreshable = false;
                this.activity.adapter.setScrolling(true);
                break;
            default:
                break;
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
