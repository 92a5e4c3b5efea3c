/*
 * Pull-to-refresh confirm requests the recommended groups again; the cancel action does nothing
 * here.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.TwoActionListener;

class GroupRecommendListener implements TwoActionListener {

	final GroupRecommendActivity activity;
	
	GroupRecommendListener(GroupRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestRecommend();
	}

	@Override
	public void onCancel() {

	}

}
