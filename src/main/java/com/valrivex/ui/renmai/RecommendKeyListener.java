/*
 * Keeps RenmaiRecommend's keyword in step with its search field and runs a search when Enter is
 * released.
 */
package com.valrivex.ui.renmai;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RecommendKeyListener implements View.OnKeyListener {
	final RenmaiRecommend recommend;
	RecommendKeyListener(RenmaiRecommend recommend) {
		this.recommend = recommend;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Runs for every key event, before the Enter check, so keyword follows the field's current
		// text.
		recommend.keyword = recommend.searchEdit.getText().toString();

		if ((keyCode == KeyEvent.KEYCODE_ENTER)
				&& (event.getAction() == KeyEvent.ACTION_UP)) {
			((InputMethodManager) recommend
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							recommend.searchEdit.getWindowToken(), 0);

			recommend.listView.startRefresh();
			recommend.loadUsers(recommend.keyword);
		}

		// Returning false lets the field still process each key, Enter included.
		return false;
	}
}
