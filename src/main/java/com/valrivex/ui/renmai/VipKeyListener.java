/*
 * Keeps RenmaiVip's keyword in step with its search field. When Enter is released, it hides the
 * keyboard and requests the VIP list for the keyword and the current industryId.
 */
package com.valrivex.ui.renmai;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class VipKeyListener implements View.OnKeyListener {
	final RenmaiVip vip;
	VipKeyListener(RenmaiVip vip) {
		this.vip = vip;
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Read on every key event, before the Enter check, so the keyword tracks the current text.
		vip.keyword = vip.searchEdit.getText().toString();

		if ((keyCode == KeyEvent.KEYCODE_ENTER)
				&& (event.getAction() == KeyEvent.ACTION_UP)) {
			((InputMethodManager) vip
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							vip.searchEdit.getWindowToken(), 0);

			vip.listView.startRefresh();
			vip.requestVipListNew(vip.keyword, vip.industryId);
		}

		// Returning false lets the field still handle each key itself.
		return false;
	}
}
