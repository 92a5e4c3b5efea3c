/*
 * Run 500 ms after recording stops; it restores the record button's default background and clears
 * voiceBusy.
 */
package com.valrivex.ui.chat;

import com.valrivex.R;

class VoiceResetTask implements Runnable {
	final VoiceRecordTouchListener listener;

	VoiceResetTask(VoiceRecordTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.recordButton.setBackgroundResource(R.drawable.yybt_def);
		listener.activity.voiceBusy = false;
	}
}
