/*
 * Drives paging and the adapter's drawing mode for AllHuoDong from scroll state changes. A touch
 * drag arms hasMore, and coming to rest on the last row spends it to request the next page. A
 * fling marks the adapter as scrolling and blocks pull-to-refresh until the list rests at the top.
 */
package com.valrivex.ui.huodong;

import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

class AllHuoDongScrollListener implements AbsListView.OnScrollListener {
	
	final AllHuoDong activity;
	
	AllHuoDongScrollListener(AllHuoDong activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			activity.adapter.setScrolling(false);
			// hasMore is cleared before the request, so further idle events at the bottom ask for
			// no more pages until the user drags again.
			if (view.getLastVisiblePosition() == (view.getCount() - 1) && activity.hasMore) {
				activity.hasMore = false; 
				activity.page++;
				activity.requestNextPage(activity.page, activity.keyword);
			}
			// canPullRefresh is static on RTPullListView, so this setting is shared by every such
			// list.
			if (view.getFirstVisiblePosition() == 0) {
				RTPullListView.canPullRefresh = true;
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			activity.hasMore = true;
			activity.adapter.setScrolling(false);
			break;
		case SCROLL_STATE_FLING:
			RTPullListView.canPullRefresh = false;
			activity.adapter.setScrolling(true);
			break;
		}
		// Runs after every state change so the adapter redraws with the new setScrolling value.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
