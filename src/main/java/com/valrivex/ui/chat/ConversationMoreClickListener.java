/*
 * Opens ChatActivityMore with pop set to chat_start, expecting a result, and slides it up from the
 * bottom.
 */
package com.valrivex.ui.chat;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;

class ConversationMoreClickListener implements View.OnClickListener {
	
	final ChatConversationActivity activity;

	ConversationMoreClickListener(ChatConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatActivityMore.class);
		intent.putExtra("pop", "chat_start");
		// Request code 1 is the value the activity's result handling has to match.
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.push_up_in,R.anim.push_up);
	}
}
