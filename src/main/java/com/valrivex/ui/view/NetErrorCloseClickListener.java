/*
 * Header back handler for NetErrorDialog. It dismisses the dialog, then finishes the Activity that
 * the dialog's context must be.
 */
package com.valrivex.ui.view;

import android.app.Activity;
import android.view.View;

class NetErrorCloseClickListener implements android.view.View.OnClickListener {

	final NetErrorDialog dialog;

	NetErrorCloseClickListener(NetErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		((Activity) dialog.context).finish();
	}
}
