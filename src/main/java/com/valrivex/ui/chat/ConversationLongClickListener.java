package com.valrivex.ui.chat;

import android.view.View;
import android.widget.AdapterView;

class ConversationLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final ChatConversationActivity activity;

	ConversationLongClickListener(ChatConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,	long id) {
		activity.showConversationMenu(parent, position, 1);
		// Returning false leaves the long press unconsumed, so an item click may also fire.
		return false;
	}

}
