/*
 * Dialog button listener for RenmaiUserMore whose click does nothing and sends no request.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

class UserMoreDeleteCancelListener implements DialogInterface.OnClickListener {
	final RenmaiUserMore userMore;
	UserMoreDeleteCancelListener(RenmaiUserMore userMore) {
		this.userMore = userMore;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
