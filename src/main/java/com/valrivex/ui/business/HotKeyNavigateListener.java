/*
 * Item-click listener for ShowHotKeyBusiness that opens BusinessDetailBottomActivity without any
 * extras and sets the transition on the activity's parent rather than on the activity itself.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;

class HotKeyNavigateListener implements AdapterView.OnItemClickListener {
	final ShowHotKeyBusiness activity;
	
	HotKeyNavigateListener(ShowHotKeyBusiness activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int i, long id) {

		Intent intent1 = new Intent(activity.getApplicationContext(),BusinessDetailBottomActivity.class);
		activity.startActivity(intent1);
		// getParent returns a hosting activity only when ShowHotKeyBusiness is embedded in one;
		// otherwise it is null.
		activity.getParent().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);

	}
}
