/*
 * Header back handler for CommonProgressDialog. It dismisses the dialog, then finishes the
 * Activity that the dialog's context must be.
 */
package com.valrivex.ui.view;

import android.app.Activity;
import android.view.View;

class ProgressBackClickListener implements android.view.View.OnClickListener {

	final CommonProgressDialog dialog;
	
	ProgressBackClickListener(CommonProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((Activity) dialog.context).finish();
	}
	
}
