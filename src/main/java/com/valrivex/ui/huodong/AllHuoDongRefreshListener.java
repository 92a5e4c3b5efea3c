/*
 * Forwards the list's pull-to-refresh action to AllHuoDong.initProgressDialog and does nothing
 * else.
 */
package com.valrivex.ui.huodong;

import com.valrivex.ui.view.SimpleCallback;

class AllHuoDongRefreshListener implements SimpleCallback {
	final AllHuoDong activity;
	
	AllHuoDongRefreshListener(AllHuoDong activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		activity.initProgressDialog();
	}
}
