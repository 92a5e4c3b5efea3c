/*
 * Hides the soft keyboard when Enter is released in the city search box, returning false so the
 * edit field still handles the key itself.
 */
package com.valrivex.ui.huodong;

import android.view.KeyEvent;
import android.view.View;

class HuoDongCCKeyListener implements View.OnKeyListener {

	final HuoDongCCActivity activity;

	HuoDongCCKeyListener(HuoDongCCActivity huoDongCCActivity) {
		this.activity = huoDongCCActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		}
		return false;
	}

}
