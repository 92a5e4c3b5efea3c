/*
 * Clears RenmaiActivity's search field when a touch is released near the right edge of the touched
 * view and the field holds text, and consumes that touch; any other touch returns false so the
 * view handles it as usual.
 */
package com.valrivex.ui.renmai;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class ActivityClearTouchListener implements View.OnTouchListener {
	/**
	 * Width in pixels of the right-edge strip. With a 300-pixel view, a release counts when x is
	 * above 262.
	 */
	int offset = 38;
	final RenmaiActivity activity;
	ActivityClearTouchListener(RenmaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int x = (int) event.getX();
			int width = v.getWidth() ;
			if (x > width - offset
					&& !TextUtils.isEmpty(activity.searchEdit.getText())) {
				activity.searchEdit.setText("");
				int inputType = activity.searchEdit.getInputType();
				activity.searchEdit.setInputType(InputType.TYPE_NULL);
				activity.searchEdit.onTouchEvent(event);
				activity.searchEdit.setInputType(inputType);
				return true;
			}
		}
		return false;
	}

}
