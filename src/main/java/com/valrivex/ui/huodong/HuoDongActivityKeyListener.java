/*
 * Handles key events on the activity's search box: it copies the text into activity.keyword on
 * every key, and on Enter release hides the keyboard and reloads by keyword and cityId.
 */
package com.valrivex.ui.huodong;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HuoDongActivityKeyListener implements View.OnKeyListener {

	final HuoDongActivity activity;

	HuoDongActivityKeyListener(HuoDongActivity huoDongActivity) {
		this.activity = huoDongActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		activity.keyword = activity.searchEdit.getText().toString();
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
			activity.loadByType(activity.keyword, activity.cityId);
		}

		// Returning false leaves the event unconsumed, so the edit field still handles the key
		// itself.
		return false;
	}

}
