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
		// TimerTask runs this on the Timer's own thread when the timer fires.
		activity.popupLayout.setVisibility(View.GONE);
	}

}
