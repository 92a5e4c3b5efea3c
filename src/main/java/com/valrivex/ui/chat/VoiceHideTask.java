/*
 * Posted 500 ms after a too-short press; it clears voiceBusy and shortPress and hides the
 * recording, tip and short-press views.
 */
package com.valrivex.ui.chat;

import android.view.View;

class VoiceHideTask implements Runnable {
	final VoiceRecordTouchListener listener;

	VoiceHideTask(VoiceRecordTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.voiceBusy = false;
		listener.activity.shortPress = false;
		listener.activity.recordingView.setVisibility(View.GONE);
		listener.activity.recordTipView.setVisibility(View.GONE);
		listener.activity.shortPressView.setVisibility(View.GONE);
	}
}
