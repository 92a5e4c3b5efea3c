/*
 * Forwards the callback's single action to the ranking screen, which opens its progress dialog.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.SimpleCallback;

class GroupRankListener implements SimpleCallback {
	
	final GroupRankActivity activity;
	
	GroupRankListener(GroupRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		activity.initProgressDialog();
	}

}
