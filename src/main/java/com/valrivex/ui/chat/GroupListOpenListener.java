/*
 * On click, opens ChatGroupListActivity from ChatSelectActivity with a right-to-left slide; the
 * select screen is not finished, so it stays below the group list.
 */
package com.valrivex.ui.chat;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;

// Group list open listener
class GroupListOpenListener implements View.OnClickListener {
	final ChatSelectActivity activity;

	GroupListOpenListener(ChatSelectActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.context,
				ChatGroupListActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
