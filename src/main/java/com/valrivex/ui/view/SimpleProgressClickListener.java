/*
 * Header back handler for SimpleProgressDialog. It dismisses the dialog, then finishes the
 * Activity that the dialog's context must be.
 */
package com.valrivex.ui.view;

import android.app.Activity;
import android.view.View;

class SimpleProgressClickListener implements android.view.View.OnClickListener {

	final SimpleProgressDialog dialog;

	SimpleProgressClickListener(SimpleProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((Activity) dialog.context).finish();
	}
}
