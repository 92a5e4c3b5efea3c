/*
 * Retry handler that calls the dialog's RetryListener first and then dismisses. If no listener is
 * set, it throws before dismissing.
 */
package com.valrivex.ui.view;

import android.view.View;

class NetErrorRetryClickListener implements android.view.View.OnClickListener {

	final NetErrorDialog dialog;

	NetErrorRetryClickListener(NetErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.listener.onRetry();
		dialog.dismiss();
	}
}
