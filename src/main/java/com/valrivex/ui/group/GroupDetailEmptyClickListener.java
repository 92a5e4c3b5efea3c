/*
 * Click listener for the group detail screen; its onClick takes no action at all.
 */
package com.valrivex.ui.group;

import android.view.View;

class GroupDetailEmptyClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;
	
	GroupDetailEmptyClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
}
