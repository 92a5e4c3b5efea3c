package com.valrivex.ui.chat;

import android.view.View;

/**
 * Input field focus listener
 * Shows/hides software keyboard when input field gains/loses focus
 */
class InputFocusListener implements View.OnFocusChangeListener {

	final ChatMainActivity activity;

	InputFocusListener(ChatMainActivity act) {
		this.activity = act;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The keyboard follows the input field's focus. It opens on gain and is hidden through the
		// field's window token on loss.
		if (hasFocus) {
			activity.inputMethodManager
					.showSoftInput(activity.inputEdit, 0);
		} else {
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.inputEdit.getWindowToken(), 0);
		}
	}
}
