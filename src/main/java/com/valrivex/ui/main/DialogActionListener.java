/*
 * Button callbacks for the logout notice built in BaseActivityHandler. Only the single-button
 * action does anything: it logs out the main activity's current activity, clears the dialog
 * builder and cancels the dialog.
 */
package com.valrivex.ui.main;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;
import com.valrivex.utils.AppUtils;

class DialogActionListener implements ConfirmDialogListener {
	
	final BaseActivityHandler handler;

	DialogActionListener(BaseActivityHandler handler) {
		this.handler = handler;
	}

	public void onOk(ConfirmDialog dialog) {
	}

	public void onSingle(ConfirmDialog dialog) {
		AppUtils.logDebug("BaseActivity", "single");
		AppUtils.logout(MainRenmaiActivity.instance.getCurrentActivity());
		AppUtils.clearDialogBuilder();
		dialog.cancel();
	}

	public void onCancel(ConfirmDialog dialog) {
	}

}
