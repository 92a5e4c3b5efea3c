/*
 * When Enter is released in ChatSelectActivity's search field, hides the keyboard and sends what 0
 * to the activity's handler; returning false leaves the key for other handling.
 */
package com.valrivex.ui.chat;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
	final ChatSelectActivity activity;

	SearchKeyListener(ChatSelectActivity a) {
		this.activity = a;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.searchEditText.getWindowToken(), 0);
			activity.handler.sendEmptyMessage(0);
		}
		return false;
	}
}
