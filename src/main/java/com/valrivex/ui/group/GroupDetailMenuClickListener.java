/*
 * Click listener that forwards taps to the group detail activity's request to join the group.
 */
package com.valrivex.ui.group;

import android.view.View;

class GroupDetailMenuClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;
	
	GroupDetailMenuClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.applyToJoin();
	}

}
