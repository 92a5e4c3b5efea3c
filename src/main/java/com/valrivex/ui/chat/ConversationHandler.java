/*
 * Handler for the conversation list that reacts to two message codes and ignores the rest.
 */
package com.valrivex.ui.chat;

import android.os.Handler;
import android.os.Message;

class ConversationHandler extends Handler {
	
	final ChatConversationActivity activity;

	ConversationHandler(ChatConversationActivity instance) {
		activity = instance;
	}

	@Override
	public void handleMessage(Message msg) {
	
		// Code 0 reloads the list and code 1 sets up the progress dialog; a message triggers at
		// most one of them.
		if (msg.what == 0) {
			activity.reloadList();
		}
		
		if (msg.what == 1) {
			activity.initProgressDialog();
		}
	}

}
