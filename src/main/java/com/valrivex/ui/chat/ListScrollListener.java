/*
 * Hides the soft keyboard of ChatSelectActivity's search field whenever the list's scroll state
 * changes, so starting a scroll closes an open keyboard; scroll positions themselves are ignored.
 */
package com.valrivex.ui.chat;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final ChatSelectActivity activity;

	ListScrollListener(ChatSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.activity.inputMethodManager.isActive()) {
			this.activity.inputMethodManager.hideSoftInputFromWindow(
					this.activity.searchEditText.getWindowToken(), 0);
		}
	}

}
