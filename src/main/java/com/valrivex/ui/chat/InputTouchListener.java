/*
 * On any touch of the chat input, shows the keyboard, hides faceLayout and logoLayout if they are
 * visible, and scrolls the message list to position msgs.size(). Returning false lets the field
 * still handle the touch.
 */
package com.valrivex.ui.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Input field touch listener
 * Shows keyboard when touched and hides expression/more layouts
 */
class InputTouchListener implements View.OnTouchListener {

	final ChatMainActivity activity;

	InputTouchListener(ChatMainActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.inputMethodManager
				.showSoftInput(activity.inputEdit, 0);
		if (activity.faceLayout.getVisibility() == View.VISIBLE) {
			activity.faceLayout.setVisibility(View.GONE);
		}
		if (activity.logoLayout.getVisibility() == View.VISIBLE) {
			activity.logoLayout.setVisibility(View.GONE);
		}
		activity.listView.setSelection(activity.msgs
				.size());
		return false;
	}
}
