/*
 * Forwards a tap on a comment row to DynamicActions.onCommentClick, which reads the row's position
 * and comment tags.
 */
package com.valrivex.ui.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener{

	private final FriendsDynamicAdapter adapter;
	public CommentClickListener(FriendsDynamicAdapter 
			adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		DynamicActions.onCommentClick(adapter.context, v);
	}
}
