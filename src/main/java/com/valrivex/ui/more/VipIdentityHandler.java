package com.valrivex.ui.more;

import android.os.Handler;

/**
 * Code 1 follows a parsed service phone, which the activity has already stored in mobile; no
 * view shows it, so nothing else happens.
 */
class VipIdentityHandler extends Handler {

	final VIPIdentityActivity activity;

	VipIdentityHandler(VIPIdentityActivity activity) {
		this.activity = activity;
	}
}
