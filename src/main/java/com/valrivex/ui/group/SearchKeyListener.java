/*
 * Key listener on the group search box. On every key it copies the text into keyword; on Enter
 * key-up it resets to page 1, hides the keyboard, requests a search and turns on searching mode.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
	
	final GroupAllActivity activity;
	
	SearchKeyListener(GroupAllActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		activity.keyword = activity.searchEdit.getText().toString();
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {
			activity.page = 1;
			//隐藏软键盘
			InputMethodManager inputm=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputm.hideSoftInputFromWindow (activity.searchEdit.getWindowToken(),0);
			activity.requestSearch();
			activity.isSearching = true;
		}
		// Returns false so the search box still handles the key itself.
		return false;
	}
}
