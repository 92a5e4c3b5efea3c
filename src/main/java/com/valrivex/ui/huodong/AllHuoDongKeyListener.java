/*
 * When Enter is released in the search box, starts a keyword search on AllHuoDong: hides the soft
 * keyboard, shows the refresh indicator, then requests page 0.
 */
package com.valrivex.ui.huodong;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AllHuoDongKeyListener implements View.OnKeyListener {
	
	final AllHuoDong activity;
	
	AllHuoDongKeyListener(AllHuoDong activity) {
		this.activity = activity; 
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Copied on every key event, down and up alike, so keyword follows the box even when no
		// search runs.
		activity.keyword = activity.searchEdit.getText().toString();
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);

			activity.listView.showRefreshing();
			activity.loadHuoDongs(0, activity.keyword);
		}
		// Returning false lets the EditText still handle the key itself.
		return false;
	}
}
