/*
 * Handles the dialog choice for an audio message. Choice 0 stops playback, drops the message from
 * the adapter list and the database, and posts AudioMsgCleanupRunnable to delete its file. The
 * list is refreshed for every choice.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;

class AudioMsgDeleteListener implements DialogInterface.OnClickListener {
	private final MsgEntity message;

	final ChatMsgAdapter adapter;
	
	AudioMsgDeleteListener(ChatMsgAdapter adapter,MsgEntity message)
	{
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			if (adapter.player.isPlaying()) {
				adapter.player.stop();
			}
			// DELETE
			adapter.msgs.remove(message);
			// With an id of zero or less the database call is skipped, so only the in-memory list
			// changes.
			if (message.getMessageId() > 0) {
				ChatService.deleteMessage(adapter.context.getApplicationContext(), message
						.getMessageId());
			}

			// A null content has no file path, so no cleanup is posted.
			if (message.getContent() != null) {

				adapter.handler.post(new AudioMsgCleanupRunnable(this,message));

			}
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();
	}
}
