/*
 * Shows recommended groups on the handler's thread. What 1 ends pull-to-refresh and replaces the
 * rows with dbGroups, and what 2 ends it without adding rows.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.utils.AppUtils;

class GroupRecommendHandler extends Handler {

	final GroupRecommendActivity activity;
	
	GroupRecommendHandler(GroupRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case 1:// 下拉刷新

			activity.listView.onRefreshComplete();

			activity.groups.clear();
			activity.groups.addAll(activity.dbGroups);
			activity.adapter.notifyDataSetChanged();

			// Emptiness is checked after the copy, so an empty dbGroups clears the screen and
			// shows the hint.
			if (activity.groups != null && activity.groups.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.noticeView.setText("暂无圈子数据!");
			} else {

				activity.emptyView.setVisibility(View.GONE);

			}
			break;

		case 2:// 没有圈子数据被加到groups里面

			activity.listView.onRefreshComplete();

			if (activity.groups != null && activity.groups.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);

				// With a network the list is just empty; without one the hint says the fetch
				// failed.
				if (AppUtils.isNetworkAvailable(activity.context)) {

					activity.noticeView.setText("暂无圈子数据!");
				} else {

					activity.noticeView.setText("从网络获取数据失败!");
				}
			} else {

				activity.emptyView.setVisibility(View.GONE);
			}
			break;
		}

	}

}
