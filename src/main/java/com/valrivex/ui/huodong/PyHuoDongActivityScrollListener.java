/*
 * Turns scroll state changes into paging for PyHuoDongActivity. A drag sets canLoadMore and shows
 * the loading indicator, then resting on the last row spends the flag to request page plus one. A
 * fling calls setCircle(true) and blocks pull-to-refresh until the list rests with its first row
 * visible.
 */
package com.valrivex.ui.huodong;

import android.view.View;
import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;

class PyHuoDongActivityScrollListener implements AbsListView.OnScrollListener {
	
	final PyHuoDongActivity activity;
	
	PyHuoDongActivityScrollListener(PyHuoDongActivity activity) {
		this.activity = activity;
	}
	
	/* 处理滚动事件 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		// 当不滚动时
		case SCROLL_STATE_IDLE:
			activity.adapter.setCircle(false);
			// 判断滚动到底部
			if (view.getLastVisiblePosition() == (view.getCount() - 1) && activity.canLoadMore) {
				activity.canLoadMore = false;
				activity.page++;
				activity.loadPage(activity.page, activity.keyword);
			} else if (view.getLastVisiblePosition() != (view.getCount() - 1)) {
				// Resting anywhere but the last row hides the indicator the drag showed. Resting
				// on the last row after the flag is spent leaves the indicator as it is.
				activity.loadingLayout.setVisibility(View.GONE);
			}
			// 判断滚动到顶部
			if (view.getFirstVisiblePosition() == 0) {
				RTPullListView.canPullRefresh = true;
			}

			break;
		case SCROLL_STATE_TOUCH_SCROLL:

			AppUtils.logDebug(activity.TAG8, new StringBuilder(String.valueOf(view.getScrollY())).toString());
			activity.canLoadMore = true;
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.adapter.setCircle(false);

			break;
		case SCROLL_STATE_FLING:
			RTPullListView.canPullRefresh = false;
			activity.adapter.setCircle(true);

			break;
		}
		// Called after every state change so the adapter redraws with the setCircle value just
		// set.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
