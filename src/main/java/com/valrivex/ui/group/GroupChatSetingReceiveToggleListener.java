/*
 * Toggle callback that stores whether chat notifications are on for the activity's current groupId
 * in the user info store, with no network request.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.ToggleListener;
import com.valrivex.utils.AppUtils;

class GroupChatSetingReceiveToggleListener implements ToggleListener {
	final GroupChatSetingActivity activity;

	GroupChatSetingReceiveToggleListener(GroupChatSetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean on) {
		AppUtils.getUserInfoStore(activity.context)
				.setGroupChatNoti(activity.groupId, on);
	}

}
