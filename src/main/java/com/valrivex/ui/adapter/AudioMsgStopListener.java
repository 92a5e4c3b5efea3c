/*
 * Handles the dialog choice for an audio message in the same way as the delete listener. It
 * removes the message from the list before stopping playback, and it posts AudioMsgStopRunnable to
 * delete the message's file.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;

class AudioMsgStopListener implements DialogInterface.OnClickListener{
	private final MsgEntity message;
	
	final ChatMsgAdapter adapter;
	
	AudioMsgStopListener(ChatMsgAdapter adapter,MsgEntity message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// DELETE
			adapter.msgs.remove(message);
			if (adapter.player.isPlaying()) {
				adapter.player.stop();
			}
			// With an id of zero or less only the in-memory list entry is removed.
			if (message.getMessageId() > 0) {
				ChatService.deleteMessage(adapter.context.getApplicationContext(), message
						.getMessageId());
			}

			// A null content means there is no file to delete, so nothing is posted.
			if (message.getContent() != null) {

				adapter.handler.post(new AudioMsgStopRunnable(this,message));

			}
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();

		
	}

}
