/*
 * Handles the single "删除消息" choice in the long-press dialog by deleting that message from storage
 * and from the chat list.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;

class DeleteMessageClickListener implements DialogInterface.OnClickListener {
	final MessageLongClickDialogListener owner;
	private final MsgEntity message;

	DeleteMessageClickListener(MessageLongClickDialogListener owner,
			MsgEntity message1) {
		this.owner = owner;
		this.message = message1;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Choice 0 deletes the stored message, then its chat card when the card's id is positive,
		// and then removes it from the adapter's msgs list.
		switch (which) {
		case 0:
			ChatService.deleteMessage(
					owner.owner.context.getApplicationContext(),
					message.getMessageId());
			//如果是名片消息，将删除名片
			if (message.getChatCard() != null
					&& message.getChatCard().getId() > 0) {
				ChatService.deleteChatCard(owner.owner.context,
						message.getChatCard().getId());
			}

			owner.owner.msgs.remove(message);
			break;
		}
		// Refreshes the list for every choice, not only for a deletion.
		owner.owner.notifyDataSetChanged();
	}
}
