/*
 * Pull-to-refresh confirm requests the user's groups for the group-select screen; the other action
 * is ignored.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.TwoActionListener;

class GroupSelectListener implements TwoActionListener {
	
	final GroupSelectActivity activity;
	
	GroupSelectListener(GroupSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestMyGroups();
	}

	@Override
	public void onCancel() {

	}

}
