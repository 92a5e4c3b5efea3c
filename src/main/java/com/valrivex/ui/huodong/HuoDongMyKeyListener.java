/*
 * Copies the search field's text into my.keyword on every key event and, when Enter is released,
 * hides the soft keyboard, shows the refresh indicator and searches for that keyword.
 */
package com.valrivex.ui.huodong;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HuoDongMyKeyListener implements View.OnKeyListener {

	final HuoDongMY my;

	HuoDongMyKeyListener(HuoDongMY huoDongMY) {
		this.my = huoDongMY;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		my.keyword = my.searchInput.getText().toString();

		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager m = (InputMethodManager) my.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(my.searchInput.getWindowToken(), 0);
			my.listView.startRefresh();
			my.searchEvents(my.keyword);
		}
		// False lets the field process the key too.
		return false;
	}
}
