/*
 * Drives paging and image mode for the user's list. A touch scroll arms loading, and the next idle
 * state with the last row visible disarms it and loads page currentPage + 1 with mode 4, so one
 * touch gesture loads at most one page. A fling blocks pull-to-refresh and marks the adapter as
 * scrolling; going idle at the top allows pull-to-refresh again. Every state change redraws the
 * list.
 */
package com.valrivex.ui.business;

import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;

class BusinessMineScrollListener implements AbsListView.OnScrollListener {
	final BusinessMineActivity activity;

	BusinessMineScrollListener(BusinessMineActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			activity.loading = true;
			activity.adapter.setScrolling(false);

			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			activity.adapter.setScrolling(false);
			AppUtils.logDebug("test", "111111isscroll = " + activity.loading);
			// For example, with 20 items the page loads only when the last visible position is 19
			// and loading was armed.
			if ((view.getLastVisiblePosition() == view.getCount() - 1)
					&& activity.loading) {
				activity.loading = false;

				activity.currentPage += 1;
				activity.loadPage(activity.currentPage, 4);
			}
			if (view.getFirstVisiblePosition() == 0) {
				RTPullListView.canPullRefresh = true;
			}

			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			RTPullListView.canPullRefresh = false;
			activity.adapter.setScrolling(true);

			break;

		default:
			break;
		}
		activity.adapter.notifyDataSetChanged();
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
