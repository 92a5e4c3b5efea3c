/*
 * Confirm-dialog listener for the no-posts prompt in BusinessMineHandler: OK and cancel both only
 * dismiss the dialog, and the single-button callback does nothing.
 */
package com.valrivex.ui.business;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class BusinessMineDialogListener implements ConfirmDialogListener {
	final BusinessMineHandler handler;

	BusinessMineDialogListener(BusinessMineHandler handler) {
		this.handler = handler;
	}

	public void onOk(ConfirmDialog dialog) {
		dialog.cancel();

	}

	public void onSingle(ConfirmDialog dialog) {

	}

	public void onCancel(ConfirmDialog dialog) {
		dialog.cancel();
	}
}
