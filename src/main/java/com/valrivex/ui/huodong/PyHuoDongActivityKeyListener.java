/*
 * When Enter is released in PyHuoDongActivity's search box, hides the soft keyboard, shows the
 * refresh indicator and runs search with the typed text.
 */
package com.valrivex.ui.huodong;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PyHuoDongActivityKeyListener implements View.OnKeyListener {
	
	final PyHuoDongActivity activity;
	
	PyHuoDongActivityKeyListener(PyHuoDongActivity activity) {
		this.activity = activity;
	}
	
	/* 搜索框的键盘事件监听器 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Read on every key event, so keyword matches the box before search runs. The request
		// reads the keyword from this field.
		activity.keyword = activity.searchEdit.getText().toString();
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);

			activity.listView.showRefreshing();
			activity.search(activity.keyword);
		}
		return false;
	}
}
