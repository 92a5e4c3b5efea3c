/*
 * Click listener that closes the group list activity's shared popup window when its view is
 * tapped.
 */
package com.valrivex.ui.group;

import android.view.View;

class GroupAllCancelClickListener implements View.OnClickListener {
	
	final GroupAllActivity activity;
	
	GroupAllCancelClickListener(GroupAllActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
