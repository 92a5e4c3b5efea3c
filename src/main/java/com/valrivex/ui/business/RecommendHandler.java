/*
 * Applies loaded pages to BusinessRecommendActivity's list; loaders put a page in
 * activity.pageData and send a code. Code 3 appends the page, 5 replaces dataList with it and ends
 * the refresh, 4 only ends the refresh, and 6 ends the refresh and updates the empty-state text.
 * Cases 3, 5 and 6 switch noDataLayout on whether dataList is empty, and cases 3, 4 and 5 end with
 * onRetry.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.utils.AppUtils;

/**
 * 与商机列表有关的Handler
 *
 */

class RecommendHandler extends Handler {
	final BusinessRecommendActivity activity;
	
	RecommendHandler(BusinessRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			AppUtils.logDebug("BaseActivity", "3");
        	activity.dataList.addAll(activity.pageData);
        	
        	// The check runs after appending. An empty result, such as a first page with no rows,
        	// shows the no-data layout, while any row hides it with GONE.
        	if (activity.dataList != null && activity.dataList.size() == 0) {
    			activity.noDataLayout.setVisibility(View.VISIBLE);
    			activity.noDataText.setText("暂无商机数据!");
    		} else {
    			activity.noDataLayout.setVisibility(View.GONE);
    		}
        	
        	activity.adapter.notifyDataSetChanged();
        	activity.onRetry();
			break;
		case 4:
			AppUtils.logDebug("BaseActivity", "4");
			activity.listView.onRefreshComplete();
			activity.onRetry();
			break;
		case 5:
			AppUtils.logDebug("BaseActivity", "5");
			// Clearing first makes this a replace, so an empty page leaves the list empty and
			// shows the no-data layout.
			activity.dataList.clear();
			activity.dataList.addAll(activity.pageData);
			
			if (activity.dataList != null && activity.dataList.size() == 0) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.noDataText.setText("暂无商机商机数据!");
			} else {
				activity.noDataLayout.setVisibility(View.GONE);
			}
			activity.adapter.notifyDataSetChanged();

			activity.listView.onRefreshComplete();
			activity.onRetry();
			break;
		case 6:
			AppUtils.logDebug("BaseActivity", "6");
			activity.listView.onRefreshComplete();
			if (activity.dataList != null && activity.dataList.size() == 0) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				// Only an empty list makes the message depend on connectivity: with a network it
				// says there is no data, and without one it reports a fetch failure.
				if(AppUtils.isNetworkAvailable(activity.context))
					activity.noDataText.setText("暂无商机数据!");
				else
					activity.noDataText.setText("从网络获取数据失败!");
			} else {
				// Here a non-empty list hides the layout with INVISIBLE, which keeps its space,
				// whereas cases 3 and 5 use GONE.
				activity.noDataLayout.setVisibility(View.INVISIBLE);
			}
			break;		
		default:
			break;
		}
	}
}
