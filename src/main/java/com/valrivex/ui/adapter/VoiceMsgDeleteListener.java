/*
 * Handles a delete dialog for a voice message. Choice 0 removes the message from the adapter list
 * and, when its id is positive, from the database. Playback and the audio file are left alone
 * here. The list is refreshed for every choice.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;

class VoiceMsgDeleteListener implements DialogInterface.OnClickListener {
	private final MsgEntity message;

	final ChatMsgAdapter adapter;
	
	VoiceMsgDeleteListener(ChatMsgAdapter adapter,MsgEntity message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// DELETE
			adapter.msgs.remove(message);
			// A message with an id of zero or less has no stored row to delete, so only the list
			// entry goes.
			if (message.getMessageId() > 0) {
				ChatService.deleteMessage(adapter.context.getApplicationContext(), message
						.getMessageId());
			}
			break;

		default:
			break;
		}
		adapter.notifyDataSetChanged();
	}

}
