/*
 * Handles a delete dialog for a message. Choice 0 stops playback, removes the stored row when the
 * id is positive, and posts DeleteMsgRunnable. That runnable deletes only files under the
 * recording directory. The list entry is removed and the list is refreshed.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;

/**
 * Delete Message Dialog Listener
 */
class DeleteMsgDialogListener implements DialogInterface.OnClickListener 
{

	private final MsgEntity message;

	final ChatMsgAdapter adapter;
	
	DeleteMsgDialogListener(ChatMsgAdapter adapter,MsgEntity msg)
	{
		this.adapter = adapter;
		message = msg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			if (adapter.player.isPlaying()) {
				adapter.player.stop();
			}
			if (message.getMessageId() > 0) {
				ChatService.deleteMessage(adapter.context.getApplicationContext(), message
						.getMessageId());
			}
			// The file cleanup is queued on the handler, so it runs after this click handler
			// returns.
			adapter.handler.post(new DeleteMsgRunnable( DeleteMsgDialogListener.this, message));

			adapter.msgs.remove(message);
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();
	}
}
