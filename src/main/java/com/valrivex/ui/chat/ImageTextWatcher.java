/*
 * Watches the chat input and, whenever the whole text passes StringUtils.isImageUrl, sends that
 * text as an image message through the activity. Exceptions from the check or the send are printed
 * and swallowed.
 */
package com.valrivex.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrivex.utils.StringUtils;

class ImageTextWatcher implements TextWatcher {
	ImageTextWatcher(ChatMainActivity activity) {
		this.mainActivity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Runs on every edit, so the full current text is checked again each time.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			if (StringUtils.isImageUrl(s.toString(), null)) {
				System.out.println("======发送图片======" + s.toString());
				this.mainActivity.sendImageMessage(s.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final ChatMainActivity mainActivity;
}
