/*
 * Clears RenmaiRecommend's search field when a touch is released in the right-hand strip of the
 * view while the field holds text, and consumes that touch. Other touches return false and pass
 * through.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class RecommendClearTouchListener implements View.OnTouchListener {
	/**
	 * Strip width in pixels from the right edge. A 200-pixel view accepts releases at x 163 or
	 * more.
	 */
	int offset = 38;
	final RenmaiRecommend recommend;
	RecommendClearTouchListener(RenmaiRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int x = (int) event.getX();
			int width = v.getWidth() ;
			if (x > width - offset
					&& !TextUtils.isEmpty(recommend.searchEdit
							.getText())) {
				recommend.searchEdit.setText("");
				int inputType = recommend.searchEdit
						.getInputType();
				recommend.searchEdit.setInputType(InputType.TYPE_NULL);
				recommend.searchEdit.onTouchEvent(event);
				recommend.searchEdit
						.setInputType(inputType);
				return true;
			}
		}
		return false;
	}
}
