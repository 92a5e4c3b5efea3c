/*
 * Listener for the notice refusing self-removal from the group: OK just cancels the dialog, and
 * the other two callbacks do nothing.
 */
package com.valrivex.ui.chat;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class RemoveSelfDialogListener
	implements ConfirmDialogListener
{
	final GroupMemberClickListener parent;

	RemoveSelfDialogListener(GroupMemberClickListener parent)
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
