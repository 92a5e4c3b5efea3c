/*
 * Clears RenmaiVip's search field when a touch is released in the right-hand strip of the view
 * while the field holds text, and consumes that touch. Other touches return false.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class VipClearTouchListener implements View.OnTouchListener {
	/**
	 * Strip width in pixels from the right edge. A 250-pixel view accepts releases at x 213 or
	 * more.
	 */
	int offset = 38;
	final RenmaiVip vip;
	VipClearTouchListener(RenmaiVip vip) {
		this.vip = vip;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int x = (int) event.getX();
			int width = view.getWidth() ;
			if (x > width - offset
					&& !TextUtils.isEmpty(vip.searchEdit
							.getText())) {
				vip.searchEdit.setText("");
				int inputType = vip.searchEdit
						.getInputType();
				vip.searchEdit.setInputType(InputType.TYPE_NULL);
				vip.searchEdit.onTouchEvent(event);
				vip.searchEdit.setInputType(inputType);
				return true;
			}
		}
		return false;
	}
}
