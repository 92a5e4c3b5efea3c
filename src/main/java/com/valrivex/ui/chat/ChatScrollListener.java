/*
 * Hides the soft keyboard for the chat input whenever the message list's scroll state changes,
 * provided the input method manager reports itself active; onScroll does nothing.
 */
package com.valrivex.ui.chat;

import android.widget.AbsListView;

class ChatScrollListener
	implements AbsListView.OnScrollListener
{
	ChatScrollListener(ChatMainActivity activity)
	{
		this.mainActivity = activity;
	}

	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
	{
	}

	public void onScrollStateChanged(AbsListView arg0, int arg1)
	{
		// Flag 0 passes no extra hide options.
		if (this.mainActivity.inputMethodManager.isActive())
			this.mainActivity.inputMethodManager.hideSoftInputFromWindow(this.mainActivity.inputEdit.getWindowToken(), 0);
	}

	final ChatMainActivity mainActivity;
}
