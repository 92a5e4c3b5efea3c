/*
 * Drives paging from list scroll states. A touch scroll arms activity.isRefreshing, and the next
 * idle stop on the last row spends that flag to request the next page; each state also sets the
 * adapter's scrolling mode.
 */
package com.valrivex.ui.huodong;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;

class HuoDongActivityScrollListener implements OnScrollListener {

	final HuoDongActivity activity;

	HuoDongActivityScrollListener(HuoDongActivity huoDongActivity) {
		this.activity = huoDongActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:
			activity.contentAdapter.setScrolling(false);
			// 判断滚动到底部
			if (view.getLastVisiblePosition() == (view.getCount() - 1) && activity.isRefreshing) {
				// The flag is cleared first, so each touch scroll yields at most one page request;
				// e.g. page 1 becomes 2 and requestPage(2, keyword, cityId) runs.
				activity.isRefreshing = false;
				activity.page++;
				activity.requestPage(activity.page, activity.keyword, activity.cityId);
			}
			if (view.getFirstVisiblePosition() == 0) {
				RTPullListView.pullEnabled = true;
			}
			break;
		// 开始滚动
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			AppUtils.logDebug(activity.tag, view.getScrollY() + "");
			activity.isRefreshing = true;
			activity.contentAdapter.setScrolling(false);
			break;
		// 正在滚动
		case OnScrollListener.SCROLL_STATE_FLING:
			// Pull-to-refresh stays off after a fling until the list rests with row 0 first
			// visible.
			RTPullListView.pullEnabled = false;
			activity.contentAdapter.setScrolling(true);
			break;
		}

		// Runs on every state change so rows redraw in the adapter's new scrolling mode.
		activity.contentAdapter.notifyDataSetChanged();

	}

}
