/*
 * On pull-to-refresh, either requests the joined groups from the server or, while loading is set,
 * reloads them from the local store and posts message 3 so that GroupMineHandler shows them.
 */
package com.valrivex.ui.group;

import com.valrivex.db.dao2.GroupService;
import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class GroupMineListener implements TwoActionListener {

	final GroupMineActivity activity;
	
	GroupMineListener(GroupMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		if (!activity.loading) {// 联网请求

			AppUtils.logDebug("BaseActivity", "--net --");

			activity.requestMyGroups();

		} else {// 从本地数据读取后刷新

			AppUtils.logDebug("BaseActivity", "--refresh--");
			// Argument 3 matches the one GroupMineHandler passes when it reloads joined groups.
			activity.dbGroups = GroupService.getGroups(activity.activity, 3);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		}
	}

	@Override
	public void onCancel() {

	}

}
