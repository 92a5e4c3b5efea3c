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
		double position = this.mainActivity.scrollTracker.getPosition();
		this.mainActivity.updateScrollPosition(position);
		// Reposts scrollRunnable every 2 ms until it is removed from scrollHandler.
		this.mainActivity.scrollHandler.postDelayed(this.mainActivity.scrollRunnable, 2L);
	}

	final ChatMainActivity mainActivity;
}
