/*
 * Reacts to scroll-state changes of the full list in BusinessAllActivity. During a fling it
 * switches the adapter's image flag to busy and blocks RTPullListView pulling. When the list comes
 * to rest on its last row, it requests the next page. activity.hasMore acts as a one-shot gate: a
 * drag sets it to true and a bottom load sets it to false, so one drag triggers at most one page
 * request. Every state change ends with the adapter redrawing, so rows rebind with the current
 * busy flag.
 */
package com.valrivex.ui.business;

import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

/**
 * ListView的滑动事件监听
 *
 */

class BusinessAllScrollListener implements AbsListView.OnScrollListener {
	final BusinessAllActivity activity;
	
	BusinessAllScrollListener(BusinessAllActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
          case SCROLL_STATE_IDLE:  // 停止滑动时
              activity.adapter.setScrolling(false);
              if(view.getLastVisiblePosition() == view.getCount() -1  && activity.hasMore == true ) { // 如果滚到了现有内容的最底部
          			// loading to next page
          			activity.hasMore = false;
          			// The page is raised before the request, for example from 1 to 2, and
          			// loadNextPage receives the new value.
          			activity.page++;  // 加载下一页
          			activity.loadNextPage(activity.page);
        		}
              // canPull is a static flag shared through RTPullListView; here it turns true only
              // when the first row is visible.
              if(view.getFirstVisiblePosition() == 0){
  				RTPullListView.canPull = true;  // listView置顶，允许其他事件
  					}
              break;
          case SCROLL_STATE_TOUCH_SCROLL:  // 手指拖动时
          		activity.hasMore = true;
          		activity.adapter.setScrolling(false);
          	  break;
          case SCROLL_STATE_FLING:  // 手指抛滑时 -- 快速滚动时，不加载图片
          	// While flinging, pull-to-refresh is blocked and images load with the busy flag.
          	RTPullListView.canPull = false;
              activity.adapter.setScrolling(true);
              break;
          default:
              break;
        }

        // 刷新适配器
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		
	}

}
