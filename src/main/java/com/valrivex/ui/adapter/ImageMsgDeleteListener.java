/*
 * Handles a delete dialog for an image message. Choice 0 removes the message from the adapter list
 * and, when its id is positive, from the database. Every choice refreshes the list; no image file
 * is touched.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;

class ImageMsgDeleteListener implements DialogInterface.OnClickListener {
	private final MsgEntity message;

	final ChatMsgAdapter adapter;
	
	ImageMsgDeleteListener(ChatMsgAdapter adapter,MsgEntity message)
	{
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// DELETE
			adapter.msgs.remove(message);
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
