/*
 * Toggle callback that saves the block flag for groupId in the user info store, then, when a
 * clusterId is known, requests shield state 1 for on or 0 for off.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.ToggleListener;
import com.valrivex.utils.AppUtils;

class GroupChatSetingBlockToggleListener implements ToggleListener {
	final GroupChatSetingActivity activity;

	GroupChatSetingBlockToggleListener(GroupChatSetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(boolean on) {
		AppUtils.getUserInfoStore(activity.context)
				.setGroupShield(activity.groupId, on);

		if (activity.clusterId != null) {
			if (on) {
				activity.requestShieldState(activity.clusterId, 1);

			} else {
				activity.requestShieldState(activity.clusterId, 0);
			}
		}
	}
}
