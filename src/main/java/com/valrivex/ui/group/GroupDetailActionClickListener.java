/*
 * Click listener that asks the group detail activity to quit the group when the action view is
 * tapped.
 */
package com.valrivex.ui.group;

import android.view.View;

class GroupDetailActionClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;
	
	GroupDetailActionClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.quitGroup();
	}

}
