/*
 * Keeps the group-name screen's update button in step with the input field.
 */
package com.valrivex.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrivex.R;

class InputTextWatcher implements TextWatcher {
	final ChatGroupName activity;

	InputTextWatcher(ChatGroupName activity) {
		this.activity = activity;
	}

    @Override
    public void afterTextChanged(Editable s) {
    	
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text makes the button unclickable with the pressed-look background; any other text
		// makes it clickable with the normal title-button background.
		if(s.length() == 0 || "".equals(s)) {
			activity.updateLayout.setClickable(false);
			activity.updateLayout.setBackgroundResource(R.drawable.mm_title_btn_pressed);
		} else {
			activity.updateLayout.setClickable(true);
			activity.updateLayout.setBackgroundResource(R.drawable.title_btn_right);
		}
	}
}
