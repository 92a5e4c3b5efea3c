/*
 * Shows the user's joined groups on the handler's thread, keyed by msg.what 1 to 4. Each case ends
 * the pull-to-refresh indicator. Cases 1 and 3 copy the staging list dbGroups into the adapter's
 * groups list, and a case that finds nothing shows the empty view with a hint. Case 3 also clears
 * loading, which GroupMineListener reads on the next refresh to choose a network request over a
 * local read.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.db.dao2.GroupService;
import com.valrivex.utils.AppUtils;

class GroupMineHandler extends Handler {

	final GroupMineActivity activity;
	
	GroupMineHandler(GroupMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			AppUtils.logDebug("BaseActivity", "1");

			activity.listView.onRefreshComplete();

			// Reloads dbGroups from the local store, so this case shows whatever the store holds
			// at this point.
			activity.dbGroups = GroupService.getGroups(activity.activity, 3);// 获取已加入的圈子
			AppUtils.logDebug("BaseActivity", "case 1--"
					+ activity.dbGroups.size());
			if (activity.dbGroups != null && activity.dbGroups.size() == 0) {
				activity.groups.clear();
				activity.adapter.notifyDataSetChanged();
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.noticeView.setText("您还没加入任何圈子，去看看吧！");
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.groups.clear();
				activity.groups.addAll(activity.dbGroups);
				activity.adapter.notifyDataSetChanged();
				// dbGroups is emptied after the copy, because groups now holds the elements and
				// dbGroups is refilled on the next load.
				activity.dbGroups.clear();
			}

			break;

		case 2:
			AppUtils.logDebug("BaseActivity", "2");

			AppUtils.logDebug("BaseActivity", "case 2--"
					+ activity.dbGroups.size());

			activity.listView.onRefreshComplete();
			if (activity.dbGroups != null && activity.dbGroups.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.noticeView.setText("您还没加入任何圈子，去看看吧！");
			}
			break;

		case 3:
			AppUtils.logDebug("BaseActivity", "3");

			activity.listView.onRefreshComplete();
			AppUtils.logDebug("BaseActivity", "case 3--"
					+ activity.dbGroups.size());

			if (activity.dbGroups != null && activity.dbGroups.size() == 0) {

				if (AppUtils.isNetworkAvailable(activity.activity)) {

					activity.emptyView.setVisibility(View.VISIBLE);
					activity.noticeView.setText("暂无圈子数据！");
				} else {

					activity.emptyView.setVisibility(View.VISIBLE);
					activity.noticeView.setText("从网络获取数据失败!");
				}
			} else {

				activity.groups.clear();
				activity.groups.addAll(activity.dbGroups);
				activity.adapter.notifyDataSetChanged();

				// Clearing loading sends the next pull-to-refresh to the network instead of the
				// local read.
				activity.loading = false;

			}

			break;

		case 4:
			AppUtils.logDebug("BaseActivity", "4");

			activity.listView.onRefreshComplete();
			AppUtils.logDebug("BaseActivity", "case 4--"
					+ activity.dbGroups.size());

			// The empty view appears only when both the new result and the rows on screen are
			// empty, so rows already shown stay visible after a failed reload.
			if (activity.dbGroups != null && activity.dbGroups.size() == 0
					&& activity.groups.size() == 0) {

				activity.emptyView.setVisibility(View.VISIBLE);
				if (AppUtils.isNetworkAvailable(activity.activity)) {

					activity.noticeView.setText("服务器忙~");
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
