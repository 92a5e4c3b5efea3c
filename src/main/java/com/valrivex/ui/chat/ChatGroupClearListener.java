/*
 * Dialog listener that deletes the stored messages for the uid given at construction when it is
 * clicked.
 */
package com.valrivex.ui.chat;

import android.content.DialogInterface;

import com.valrivex.db.dao2.ChatService;

class ChatGroupClearListener implements DialogInterface.OnClickListener {
	
	final ChatGroupDetialSetting activity;
	private final String uid;

	ChatGroupClearListener(ChatGroupDetialSetting activity, String uid) {
		this.activity = activity;
				this.uid = uid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so every button wired to this listener triggers the
		// deletion.
		ChatService.deleteMessagesByUser(activity, uid);
	}

}
