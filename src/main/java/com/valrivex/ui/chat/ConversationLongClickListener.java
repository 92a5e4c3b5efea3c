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
		// Returning true consumes the long press, so no item click fires with it.
		return true;
	}

}
