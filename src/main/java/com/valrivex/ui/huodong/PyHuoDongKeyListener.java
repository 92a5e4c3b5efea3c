/*
 * When Enter is released in PyHuoDong's search box, hides the soft keyboard, shows the refresh
 * indicator and searches with the typed text.
 */
package com.valrivex.ui.huodong;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PyHuoDongKeyListener implements View.OnKeyListener {
	final PyHuoDong activity;
	
	PyHuoDongKeyListener(PyHuoDong activity) {
		this.activity = activity;
	}
	
	/* 搜索框的键盘事件监听器 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		activity.keyword = activity.searchEdit.getText().toString();
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);

			activity.listView.showRefreshing();
			// Always passes a non-null string, even for an empty box, so PyHuoDong.search sends
			// the keyword request type rather than the first-page one.
			activity.search(activity.keyword);
		}
		return false;
	}
}
