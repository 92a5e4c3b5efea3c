/*
 * Shows joined groups from dbGroups on the group-select screen, on the handler's thread. What 1
 * ends pull-to-refresh and replaces the rows, what 2 only ends it, and what 3 replaces the rows
 * without touching the refresh indicator.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class GroupSelectHandler extends Handler {

	final GroupSelectActivity activity;
	
	GroupSelectHandler(GroupSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		case 1:
			// An empty result leaves the current rows as they are and shows a hint.
			if (activity.dbGroups.size() == 0) {
				AppUtils.showShortToast(activity.context, "您还没有加入任何圈子，赶快去加入您感兴趣的圈子吧！");
				activity.listView.onRefreshComplete();
			} else {
				activity.groups.clear();
				activity.groups.addAll(activity.dbGroups);
				activity.adapter.notifyDataSetChanged();
				activity.listView.onRefreshComplete();

			}

			break;
		case 2:

			activity.listView.onRefreshComplete();

			break;
		case 3: // 返回数据
			// Unlike case 1, an empty dbGroups here clears the list.
			activity.groups.clear();
			activity.groups.addAll(activity.dbGroups);
			activity.adapter.notifyDataSetChanged();

			break;
		}

	}

}
