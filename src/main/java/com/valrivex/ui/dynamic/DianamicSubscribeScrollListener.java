/*
 * Drives paging for the subscription list. A touch-scroll sets pendingLoad and shows the footer,
 * and a later idle state at the last row, with pendingLoad still set, increments page and calls
 * loadPage. Flinging marks the adapter busy and turns off pull-to-refresh until the list rests at
 * the top.
 */
package com.valrivex.ui.dynamic;

import android.view.View;
import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

/**
 * 滚动监听回调
 * @title DianamicSubscribeScrollListener
 */
class DianamicSubscribeScrollListener implements AbsListView.OnScrollListener {
	final DianamicShangjiSubscribe subscribe;

	DianamicSubscribeScrollListener(DianamicShangjiSubscribe activity) {
		subscribe = activity;
	}

	/**
	 * 最后可见item的index从0开始，最后一个列表项的位置为 getCount()-1
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			subscribe.adapter.setBusy(false);
			// 判断滚动到底部
			if (view.getLastVisiblePosition() == (view.getCount() - 1) && subscribe.pendingLoad) {
				// Clearing pendingLoad first means one touch-scroll triggers at most one page
				// load, even if idle is reported again at the bottom.
				subscribe.pendingLoad = false;
				subscribe.page += 1;
				subscribe.loadPage(subscribe.page);
			}
			// 判断滚动到顶部
			if (view.getFirstVisiblePosition() == 0) {
				RTPullListView.canPullRefresh = true;
			}
			break;
		// 手指触摸滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			subscribe.pendingLoad = true;
			// Removing before adding keeps the footer from being attached twice on repeated touch
			// scrolls.
			subscribe.listView.removeFooterView(subscribe.footView);
			subscribe.listView.addFooterView(subscribe.footView); // 加上这句让foot显示出来
			subscribe.footView.setVisibility(View.VISIBLE); // 加上这句让foot显示出来
			subscribe.adapter.setBusy(false);
			break;
		// 正在快速滑动时
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			RTPullListView.canPullRefresh = false;
			subscribe.adapter.setBusy(true);
			break;
		default:
			break;
		}
		subscribe.adapter.notifyDataSetChanged();
	}

	// firstVisibleItem：当前第一个可见的item的位置
	// visibleItemCount：当前能见的列表项个数（小半格也算）
	// totalItemCount：列表项共数
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
