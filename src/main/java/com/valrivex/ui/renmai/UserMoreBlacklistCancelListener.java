/*
 * Dialog button listener for RenmaiUserMore whose click does nothing and sends no request.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

class UserMoreBlacklistCancelListener implements DialogInterface.OnClickListener {
	final RenmaiUserMore userMore;
	UserMoreBlacklistCancelListener(RenmaiUserMore userMore) {
		this.userMore = userMore;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
