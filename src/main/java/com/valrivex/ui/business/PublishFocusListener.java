/*
 * Focus listener for BusinessPublishActivity views that makes the view visible whenever its focus
 * changes, whether it gains or loses focus.
 */
package com.valrivex.ui.business;

import android.view.View;

class PublishFocusListener implements View.OnFocusChangeListener {
	final BusinessPublishActivity activity;
	
	PublishFocusListener(BusinessPublishActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.setVisibility(View.VISIBLE);
	}
}
