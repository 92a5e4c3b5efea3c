/*
 * Passes a tap on a post's favor button to DynamicActions.toggleFavor, using the post index that
 * the adapter stored as the button's tag.
 */
package com.valrivex.ui.adapter;

import android.view.View;

class FavorButtonListener implements View.OnClickListener {

	private final FriendsDynamicAdapter adapter;

	public FavorButtonListener(FriendsDynamicAdapter adapter) {
		
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		DynamicActions.toggleFavor((Integer) v.getTag(), adapter.dynamics,
				adapter.context, adapter);
	}

}
