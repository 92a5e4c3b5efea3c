/*
 * Drives paging and image loading for the hot-keyword list in ShowHotKeyBusiness. A drag sets
 * activity.loading to true and re-attaches the footer. The next idle state with the last row
 * visible spends that flag to request page plus one for the same keyword, and HotKeyHandler
 * removes the footer when that page arrives. Flings switch the adapter to busy image loading and
 * block RTPullListView pulling.
 */
package com.valrivex.ui.business;

import android.view.View;
import android.widget.AbsListView;

import com.valrivex.ui.view.RTPullListView;

class HotKeyScrollListener implements AbsListView.OnScrollListener {
	final ShowHotKeyBusiness activity;
	
	HotKeyScrollListener(ShowHotKeyBusiness activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
            case SCROLL_STATE_IDLE:  // 停止滑动时
            	activity.adapter.setScrolling(false);
            	// loading is cleared before the request, so later idle events do not request again
            	// until a new drag.
            	if (view.getLastVisiblePosition() == view.getCount() - 1 && activity.loading == true) {
					// loading to next page
					activity.loading = false;
					activity.page++;
					activity.requestNextPage(activity.keyWord, activity.page);
				}
            	if(view.getFirstVisiblePosition() == 0){
            		RTPullListView.canPull = true;  // listView置顶，允许其他事件
        			}
                break;
            case SCROLL_STATE_TOUCH_SCROLL: // 手指拖动时
        		activity.loading = true; 
        		// Removing the footer before adding it keeps a single footer even when drags
        		// repeat.
        		activity.listView.removeFooterView(activity.footView);
        		activity.listView.addFooterView(activity.footView);
        		activity.footView.setVisibility(View.VISIBLE);
        		activity.adapter.setScrolling(false);
        		break;
            case SCROLL_STATE_FLING: // 手指抛滑时 -- 快速滚动时，不加载图片
            	RTPullListView.canPull = false;
            	activity.adapter.setScrolling(true);
                
                break;
            default:
                break;
            }

            // 刷新适配器
        activity.adapter.notifyDataSetChanged();
		}
}
