/*
 * Drives press-to-talk recording on ChatMainActivity's record button. A press starts recording to
 * a new .amr file, and moving above the button's top edge marks the take as cancelled. Lifting
 * stops recording, then either shows the short-press notice or posts a SendVoiceTask with the
 * press length. While voiceBusy is true, touches are ignored. VoiceResetTask and VoiceHideTask,
 * posted 500 ms later, reset the button and flags.
 */
package com.valrivex.ui.chat;

import android.view.MotionEvent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.utils.StringUtils;

/**
 * Voice record touch listener
 * Handles user interactions with the voice recording button
 */
class VoiceRecordTouchListener implements View.OnTouchListener {

	final ChatMainActivity activity;

	/**
	 * The press and lift times in milliseconds; their difference decides whether a take is too
	 * short.
	 */
	long downTime;
	long upTime;

	VoiceRecordTouchListener(ChatMainActivity act) {
		this.activity = act;
		this.downTime = 0;
		this.upTime = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int[] location = new int[2];

		if (!activity.voiceBusy) {
			// Any audio that is playing is stopped before each handled touch.
			activity.adapter.stopPlaying();

			activity.recordButton.getLocationInWindow(location);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.recording = true;
				downTime = System.currentTimeMillis();

				activity.recordButton.setBackgroundResource(R.drawable.yybt_p);

				// After a short press, shortPress is still set until VoiceHideTask runs, so the
				// recording view is not shown for a press inside that 500 ms.
				if (!activity.shortPress) {
					activity.recordTipView.setVisibility(View.GONE);
					activity.recordingView.setVisibility(View.VISIBLE);
				}

				activity.voiceFileName = new StringBuilder()
						.append(StringUtils.generateFileName()).append(".amr")
						.toString();
				activity.startRecording(activity.voiceFileName);
				break;

			case MotionEvent.ACTION_MOVE:
				activity.recordButton.setBackgroundResource(R.drawable.yybt_p);
				float y = event.getY();
				// getY is relative to the button, so a value of 0 or less means the finger is at
				// or above its top edge; recording false then marks the take as cancelled.
				if (y > 0.0) {
					activity.recording = true;
					activity.recordingView.setVisibility(View.VISIBLE);
					activity.cancelView.setVisibility(View.GONE);
				} else {
					activity.recording = false;
					activity.recordingView.setVisibility(View.GONE);
					activity.cancelView.setVisibility(View.VISIBLE);
				}
				break;

			case MotionEvent.ACTION_UP:
				upTime = System.currentTimeMillis();
				System.out.println(activity.shortPress);

				activity.stopRecording();
				activity.handler
						.postDelayed(new VoiceResetTask(this), 500);

				activity.cancelView.setVisibility(View.GONE);
				activity.recordingView.setVisibility(View.GONE);

				long delta = (upTime - downTime);

				// A 600 ms press that ends on the button is too short: the short-press view is
				// shown and nothing is sent.
				if (event.getY() > 0 && delta < 1000) {
					activity.recordingView.setVisibility(View.GONE);
					activity.shortPressView.setVisibility(View.VISIBLE);
					activity.shortPress = true;
					activity.handler.postDelayed(new VoiceHideTask(this),
							500);
					break;
				}

				// A take is sent only if it was not cancelled and lasted over 1000 ms, so a press
				// of exactly 1000 ms is dropped with no notice.
				if (!activity.recording || delta <= 1000)
					break;

				activity.handler.post(new SendVoiceTask(this, delta));
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture stops recording and resets the views without sending
				// anything.
				activity.recording = false;
				activity.stopRecording();
				activity.handler
						.postDelayed(new VoiceResetTask(this), 500);

				activity.cancelView.setVisibility(View.GONE);
				activity.recordingView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

		return false;
	}
}
