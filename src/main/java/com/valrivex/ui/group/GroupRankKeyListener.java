/*
 * Runs a ranking search from the keyboard. When the Enter key is released, it hides the soft
 * keyboard, shows the refreshing header and requests results for the typed keyword.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;

class GroupRankKeyListener implements OnKeyListener {

	final GroupRankActivity activity;
	
	GroupRankKeyListener(GroupRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Every key event saves the box's text, so lastKeyword stays current for the later page
		// requests made by the scroll listener.
		activity.lastKeyword = activity.searchInput.getText().toString();
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_UP) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);

			// 开启下拉刷新数据
			activity.listView.showRefreshing();

			// 发送请求联网
			activity.requestRecommend(activity.lastKeyword);
		}
		// Returning false lets the text field still handle the key itself.
		return false;
	}

}
