/*
 * Turns a finger lift within 38 pixels of the right edge of ChatSelectActivity's search field into
 * a clear action, but only while the field holds text.
 */
package com.valrivex.ui.chat;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

// Touch listener for clearing text
class ClearTextTouchListener implements View.OnTouchListener {
	final ChatSelectActivity activity;

	ClearTextTouchListener(ChatSelectActivity a) {
		this.activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if ((int) event.getX() > v.getWidth() - 38) {
				if (!TextUtils.isEmpty(activity.searchEditText.getText())) {
					activity.searchEditText.setText("");
					int inputType = activity.searchEditText.getInputType();
					// With TYPE_NULL set, the lifted event is replayed so the field takes it
					// without raising the keyboard, then the old type is restored and the touch is
					// consumed.
					activity.searchEditText.setInputType(InputType.TYPE_NULL);
					activity.searchEditText.onTouchEvent(event);
					activity.searchEditText.setInputType(inputType);
					return true;
				}
			}
			break;
		}
		return false;
	}
}
