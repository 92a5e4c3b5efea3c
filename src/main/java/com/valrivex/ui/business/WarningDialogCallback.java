/*
 * Button callbacks for the publish-failure ConfirmDialog that PublishHandler builds: OK and cancel
 * both just cancel the dialog, and the single-button callback does nothing.
 */
package com.valrivex.ui.business;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

class WarningDialogCallback implements ConfirmDialogListener {
	final PublishHandler handler;
	
	WarningDialogCallback(PublishHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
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
