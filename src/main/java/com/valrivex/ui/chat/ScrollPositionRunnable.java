/*
 * Reads the recorder's amplitude, passes it to setVolumeLevel and reposts the activity's
 * scrollRunnable after 2 ms. The loop continues until that callback is removed from the handler.
 */
package com.valrivex.ui.chat;

class ScrollPositionRunnable
	implements Runnable
{
	ScrollPositionRunnable(ChatMainActivity activity)
	{
		this.mainActivity = activity;
	}

	public void run()
	{
		double position = this.mainActivity.voiceRecorder.getAmplitude();
		this.mainActivity.setVolumeLevel(position);
		this.mainActivity.handler.postDelayed(this.mainActivity.scrollRunnable, 2L);
	}

	final ChatMainActivity mainActivity;
}
