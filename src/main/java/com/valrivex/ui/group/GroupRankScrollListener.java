/*
 * Drives paging and image loading on the ranking list from its scroll state. A touch scroll shows
 * the footer and arms loading. When the list then comes to rest on its last row, the flag is
 * disarmed and the next page is requested with lastKeyword. Flinging marks the adapter busy and
 * turns off pull-to-refresh until the list rests at the top.
 */
package com.valrivex.ui.group;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.valrivex.ui.view.RTPullListView;

class GroupRankScrollListener implements OnScrollListener {

	final GroupRankActivity activity;
	
	GroupRankScrollListener(GroupRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:

			activity.adapter.setBusy(false);

			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& activity.loading) {
				activity.loading = false;
				activity.page++;
				activity.requestRecommendPage(activity.page, activity.lastKeyword);
			}

			if (view.getFirstVisiblePosition() == 0) {
				// refreshEnabled is a static field of RTPullListView, so this setting affects
				// every such list.
				RTPullListView.refreshEnabled = true;
			}

			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

			activity.footView.setVisibility(View.VISIBLE);
			activity.loading = true;
			activity.adapter.setBusy(false);
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			RTPullListView.refreshEnabled = false;
			activity.adapter.setBusy(true);
			break;
		}

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
