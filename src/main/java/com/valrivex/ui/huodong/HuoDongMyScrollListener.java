/*
 * Tracks scroll states for HuoDongMY: a touch scroll sets loading, and an idle stop on the last
 * row clears it and advances pageIndex without issuing a request here.
 */
package com.valrivex.ui.huodong;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.valrivex.ui.view.RTPullListView;

class HuoDongMyScrollListener implements AbsListView.OnScrollListener {

	final HuoDongMY my;

	HuoDongMyScrollListener(HuoDongMY huoDongMY) {
		this.my = huoDongMY;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:
			my.adapter.setScrolling(false);
			// 判断滚动到底部
			if ((view.getLastVisiblePosition() == (view.getCount() - 1)) && my.loading) {

				// E.g. pageIndex 1 becomes 2; there is one increment per touch scroll, because
				// loading must be set again first.
				my.loading = false;
				my.pageIndex++;
			}
			if (view.getFirstVisiblePosition() == 0) {
				RTPullListView.pullEnabled = true;
			}
			break;
		// 开始滚动
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			my.loading = true;
			my.adapter.setScrolling(false);
			break;
		// 正在滚动
		case OnScrollListener.SCROLL_STATE_FLING:
			// Pull-to-refresh stays off after a fling until the list rests with row 0 first
			// visible.
			RTPullListView.pullEnabled = false;
			my.adapter.setScrolling(true);
			break;
		}

		my.adapter.notifyDataSetChanged();

	}

}
