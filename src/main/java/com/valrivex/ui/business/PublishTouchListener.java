/*
 * Touch listener for BusinessPublishActivity that consumes nothing; returning false leaves every
 * touch event to the view's own handling.
 */
package com.valrivex.ui.business;

import android.view.MotionEvent;
import android.view.View;

class PublishTouchListener implements View.OnTouchListener {
	final BusinessPublishActivity activity;
	
	PublishTouchListener(BusinessPublishActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
