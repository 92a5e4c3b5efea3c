/*
 * Clears ChatSelectActivity's search text when a touch is lifted within 38 pixels of the field's
 * right edge and the field is not empty, and consumes that touch; all other touches pass through.
 */
package com.valrivex.ui.chat;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class SelectClearTouchListener implements View.OnTouchListener {

	final ChatSelectActivity activity;

	SelectClearTouchListener(ChatSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& (int) event.getX() > v.getWidth() - 38) {
			if (!TextUtils.isEmpty(this.activity.searchEditText.getText())) {
				this.activity.searchEditText.setText("");
				int inputType = this.activity.searchEditText.getInputType();
				// The lifted event is replayed with input type TYPE_NULL so the field handles it
				// without raising the keyboard, and then the old type is restored.
				this.activity.searchEditText.setInputType(InputType.TYPE_NULL);
				this.activity.searchEditText.onTouchEvent(event);
				this.activity.searchEditText.setInputType(inputType);
				return true;
			}
		}
		return false;
	}
}
