/*
 * Applies ranking list pages on the handler's thread. What 3 appends extraGroups as the next page
 * and hides the footer, and what 5 replaces all rows with extraGroups and ends pull-to-refresh.
 * Both cases then call onDataLoaded.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class GroupRankHandler extends Handler {

	final GroupRankActivity activity;
	
	GroupRankHandler(GroupRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		case 3: // 加载下一页
			
			
			// INVISIBLE hides the footer but keeps its space in the layout.
			activity.footView.setVisibility(View.INVISIBLE);// 隐藏脚包裹布局
			
			activity.groups.addAll(activity.extraGroups);
			
			Log.i("GroupRankActivity", "--dataArray--" + activity.groups.size());
			
			activity.adapter.notifyDataSetChanged(); // 加完一页，提示适配器更新刷新

			activity.onDataLoaded();
			break;
			
		case 5: // 刷新
			
			activity.groups.clear();
			activity.groups.addAll(activity.extraGroups);
			
			Log.i("GroupRankActivity", "--dataArray--" + activity.groups.size());
			
			activity.adapter.notifyDataSetChanged();

			activity.listView.onRefreshComplete();
			
			activity.onDataLoaded();
			break;
		}

	}

}
