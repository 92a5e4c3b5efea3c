package com.valrivex.ui.chat;

import android.view.View;

import java.util.TimerTask;

class HideViewTask extends TimerTask {
	
	final ChatConversationActivity activity;

	HideViewTask(ChatConversationActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		// Posted to the activity's main-thread handler, so it runs on the UI thread.
		activity.popupLayout.setVisibility(View.GONE);
	}

}
