/*
 * Handles a choice from a conversation's context menu. Item 0 cancels the chat notification and
 * deletes the conversation together with its messages. Item 1 turns the chat-top preference off
 * and clears the conversation's identity before saving it. The list is reloaded after every
 * choice.
 */
package com.valrivex.ui.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.utils.StringUtils;

class ConversationMenuOffListener implements DialogInterface.OnClickListener {

	final ChatConversationActivity activity;
	private final int position;

	ConversationMenuOffListener(ChatConversationActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position was captured when the menu was built and must still index the conversations
		// list.
		Conversation conversation = activity.conversations.get(position);
		switch (which) {
		case 0:

			NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel("chat", 1);

			ChatService.deleteConversation(activity.getApplicationContext(), StringUtils.toStr(conversation.getSessionId()));
			// Remark 0 messages are keyed by the other user's formatted uid; any other remark
			// deletes by the cluster id.
			if (conversation.getReMark() == 0) {
				ChatService.deleteMessageById(activity.getApplicationContext(), StringUtils.formatId(conversation.getFromUid()));
			} else {
				ChatService.deleteMessagesByUser(activity.getApplicationContext(), conversation.getClusterid());
			}
			break;

		case 1:
			activity.preferences.setChatTop(false);
			// A null identity undoes the time stamp that the matching "on" menu stores here.
			conversation.setIdentity(null);
			ChatService.saveConversation(activity.getApplicationContext(), conversation);
			break;
		default:
			break;
		}
		activity.reloadList();
	}

}
