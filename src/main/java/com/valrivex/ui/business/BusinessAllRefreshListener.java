/*
 * Pull-to-refresh callback for the all-business list; each pull just asks the activity to reload
 * its business list.
 */
package com.valrivex.ui.business;

import com.valrivex.ui.view.SimpleCallback;

class BusinessAllRefreshListener implements SimpleCallback {
	final BusinessAllActivity activity;

	BusinessAllRefreshListener(BusinessAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		activity.loadBusinessList();

	}

}
