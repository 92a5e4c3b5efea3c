/*
 * Records when a press starts on the group-settings view. On release, for a real cluster id, it
 * schedules refreshRunnable after 200 ms if the press lasted under 3000 ms and skipDelay is false.
 * It returns false so the view's own touch handling still runs.
 */
package com.valrivex.ui.chat;

import android.view.MotionEvent;
import android.view.View;

class GroupTouchListener
	implements View.OnTouchListener
{
	final ChatGroupSetting groupSetting;
	private final boolean skipDelay;
	long downTime = 0L;
	long upTime = 0L;

	GroupTouchListener(ChatGroupSetting setting, boolean skipDelay)
	{
		this.groupSetting = setting;
    this.skipDelay = skipDelay;
	}

	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		// Action 0 is ACTION_DOWN and action 1 is ACTION_UP; all other actions are ignored.
		if (arg1.getAction() == 0)
			this.downTime = System.currentTimeMillis();
		  else if ((arg1.getAction() == 1) && (this.groupSetting.clusterId != null) && (!"".equals(this.groupSetting.clusterId)) && (!"0".equals(this.groupSetting.clusterId)))
			{
				this.upTime = System.currentTimeMillis();
				if (((this.upTime - this.downTime < 3000L) && !skipDelay))
					this.groupSetting.handler.postDelayed(this.groupSetting.refreshRunnable, 200L);
			}
		return false;
	}
}
