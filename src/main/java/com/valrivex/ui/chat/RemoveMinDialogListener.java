/*
 * Listener for the minimum-group-size notice dialog: OK just cancels the dialog, and the cancel
 * and single-button callbacks do nothing.
 */
package com.valrivex.ui.chat;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class RemoveMinDialogListener
	implements ConfirmDialogListener
{
	final GroupMemberClickListener parent;

	RemoveMinDialogListener(GroupMemberClickListener parent)
	{
		this.parent = parent;
	}

	public void onCancel(ConfirmDialog dialog)
	{
	}

	public void onOk(ConfirmDialog dialog)
	{
		dialog.cancel();
	}

	public void onSingle(ConfirmDialog dialog)
	{
	}
}
