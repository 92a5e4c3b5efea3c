/*
 * Callback that clears my.loading and then calls loadMyEvents.
 */
package com.valrivex.ui.huodong;

import com.valrivex.ui.view.SimpleCallback;

class HuoDongMyLoadCallback implements SimpleCallback {

	final HuoDongMY my;

	HuoDongMyLoadCallback(HuoDongMY huoDongMY) {
		this.my = huoDongMY;
	}

	@Override
	public void onAction() {
		my.loading = false;
		my.loadMyEvents();
	}

}
