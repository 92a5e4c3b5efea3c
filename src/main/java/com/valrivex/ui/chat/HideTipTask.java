/*
 * Timer task that hides the activity's popupLayout, setting it to GONE when the timer fires.
 */
package com.valrivex.ui.chat;

import android.view.View;
import java.util.TimerTask;

class HideTipTask extends TimerTask
{
	HideTipTask(ChatMainActivity activity)
	{
		this.mainActivity = activity;
	}

	public void run()
	{
		this.mainActivity.popupLayout.setVisibility(View.GONE);
	}

	final ChatMainActivity mainActivity;
}
