/*
 * Answers MoreActivity's confirm dialog: OK logs the user out through AppUtils and then closes the
 * dialog, Cancel only closes it, and the single-button callback does nothing.
 */
package com.valrivex.ui.more;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;
import com.valrivex.utils.AppUtils;

class MoreDialogListener implements ConfirmDialogListener {

	final MoreActivity activity;
	MoreDialogListener(MoreActivity activity){this.activity=activity;};

    @Override
    public void onSingle(ConfirmDialog dialog){

    }

    @Override
    public void onOk(ConfirmDialog dialog) {
		AppUtils.logout(activity.context);
		dialog.cancel();
	}

    @Override
    public void onCancel(ConfirmDialog dialog) {
		dialog.cancel();
	}

}
