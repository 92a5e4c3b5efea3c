/*
 * When run, stops the activity's voice recording through stopRecording.
 */
package com.valrivex.ui.chat;

class ChatRefreshRunnable
	implements Runnable
{
	ChatRefreshRunnable(ChatMainActivity activity)
	{
		this.mainActivity = activity;
	}

	public void run()
	{
		this.mainActivity.stopRecording();
	}

	final ChatMainActivity mainActivity;
}
