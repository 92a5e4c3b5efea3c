/*
 * Callbacks for the notice dialog built by GroupDetailHandler. Only the single-button callback
 * acts: it clears isMember, hides the small progress and closes the dialog.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;
import com.valrivex.utils.AppUtils;

class GroupDetailDialogListener implements ConfirmDialogListener {
	
	/**
	 * Holds the handler, not the activity; the activity is reached through the handler's activity
	 * field.
	 */
	final GroupDetailHandler activity;
	
	GroupDetailDialogListener(GroupDetailHandler activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOk(ConfirmDialog dialog) {
	}

	@Override
	public void onSingle(ConfirmDialog dialog) {
		activity.activity.isMember = false;
		AppUtils.dismissSmallProgress();
		dialog.cancel();
	}

	@Override
	public void onCancel(ConfirmDialog dialog) {
	}
}
