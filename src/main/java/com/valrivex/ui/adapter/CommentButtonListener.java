/*
 * Forwards a tap on a post's comment button to DynamicActions.onDynamicClick, with the adapter's
 * context and post list.
 */
package com.valrivex.ui.adapter;

import android.view.View;

class CommentButtonListener implements View.OnClickListener {
	private final FriendsDynamicAdapter adapter;

	public CommentButtonListener(FriendsDynamicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		DynamicActions.onDynamicClick(adapter.context, v,
				adapter.dynamics);
	}

}
