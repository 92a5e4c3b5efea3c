/*
 * Handles a choice from a conversation's context menu. Item 0 cancels the chat notification and
 * deletes the conversation with its messages. Item 1 turns the chat-top preference on and stamps
 * the conversation's identity with the current time before saving it. The conversations are loaded
 * again after every choice.
 */
package com.valrivex.ui.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.utils.StringUtils;

class ConversationMenuOnListener implements DialogInterface.OnClickListener {
	
	final ChatConversationActivity activity;
	private final int position;

	ConversationMenuOnListener(ChatConversationActivity activity, int position) {
		this.activity = activity;
				this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Conversation conversation = activity.conversations.get(position);
		switch (which) {
		case 0:
			
			NotificationManager nm = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel("chat", 1);
	
			ChatService.deleteConversation(activity.getApplicationContext(), StringUtils.toStr(conversation.getSessionId()));
			// Remark 0 is a one-to-one chat whose messages are keyed by the formatted fromUid;
			// other remarks delete by cluster id.
			if(conversation.getReMark() == 0){
				ChatService.deleteMessageById(activity.getApplicationContext(), StringUtils.formatId(conversation.getFromUid()));
			}else{
				ChatService.deleteMessagesByUser(activity.getApplicationContext(), conversation.getClusterid());
			}
			break;

		case 1:
			activity.preferences.setChatTop(true);
			// The time stamp stored in identity is what the "off" menu clears back to null.
			conversation.setIdentity(StringUtils.currentTime());
			ChatService.saveConversation(activity.getApplicationContext(), conversation);
			break;
		default:
			break;
		}
		// Reloads through loadConversations, while the "off" menu calls reloadList.
		activity.loadConversations();
	}

}
