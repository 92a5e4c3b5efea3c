/*
 * Close button listener that finishes the group code screen and plays a slide-out-to-the-right
 * exit.
 */
package com.valrivex.ui.chat;

import android.view.View;

import com.valrivex.R;

class GroupCodeCloseListener implements View.OnClickListener {
	
	final ChatGroupCode code;

	GroupCodeCloseListener(ChatGroupCode code) {
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		code.finish();
		// Called after finish, so the exit uses these animations.
		code.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

}
