/*
 * Dialog listener that deletes the stored message matching the formatted uid when clicked,
 * whichever button was pressed.
 */
package com.valrivex.ui.chat;

import android.content.DialogInterface;

import com.valrivex.db.dao2.ChatService;
import com.valrivex.utils.StringUtils;

class ChatSettingsClickListener implements DialogInterface.OnClickListener {
	
	final ChatSettingsActivity activity;
	private final String uid;

	ChatSettingsClickListener(ChatSettingsActivity activity, String uid) {
		this.activity = activity;
		this.uid = uid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Uses the static ChatSettingsActivity.instance as the context instead of the activity
		// field, so that static must be set when this fires.
		ChatService.deleteMessageById(ChatSettingsActivity.instance, StringUtils.formatId(uid));
	}

	
}
