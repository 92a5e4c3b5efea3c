/*
 * Clears the search box when a finger lifts within the rightmost 38 pixels of a non-empty field,
 * where the text watcher places the clear icon.
 */
package com.valrivex.ui.huodong;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * 清除按钮 触摸监听
 */
class HuoDongCCTouchListener implements View.OnTouchListener {

	final HuoDongCCActivity activity;

	HuoDongCCTouchListener(HuoDongCCActivity huoDongCCActivity) {
		this.activity = huoDongCCActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean flag = false;
		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:
			if ((int) event.getX() > (v.getWidth() - 38) && !TextUtils.isEmpty(activity.searchEdit.getText())) {
				activity.searchEdit.setText("");
				// The touch is replayed with input type TYPE_NULL so the field handles it without
				// bringing up the soft keyboard; the original type is restored afterwards.
				int inType = activity.searchEdit.getInputType();
				activity.searchEdit.setInputType(InputType.TYPE_NULL);
				activity.searchEdit.onTouchEvent(event);
				activity.searchEdit.setInputType(inType);
				return true;
			}

			break;
		}
		// Other actions return false so the view's normal touch handling continues.
		return flag;
	}

}
