/*
 * Reacts to the confirm dialog on the invite screen. OK wipes the pending invites from the adapter
 * and the backing item list and shows the empty view; Cancel only closes the dialog, and the
 * single-button action does nothing.
 */
package com.valrivex.ui.group;

import android.view.View;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class GroupInviteDialogListener implements ConfirmDialogListener {

	final GroupInviteActivity activity;
	
	GroupInviteDialogListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		// With no adapter yet there is nothing to clear, and the dialog just closes.
		if (activity.adapter != null) {
			activity.adapter.clearInvites();
			activity.items.clear();
			if (activity.items != null && activity.items.size() < 1) {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
		}

		dialog.cancel();
	}

	@Override
	public void onSingle(ConfirmDialog dialog) {

	}

	@Override
	public void onCancel(ConfirmDialog dialog) {
		dialog.cancel();
	}

}
