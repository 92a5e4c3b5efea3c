/*
 * Refreshes the message list when the two-action prompt is confirmed; cancelling does nothing.
 */
package com.valrivex.ui.more;

import com.valrivex.ui.view.TwoActionListener;

class LeaveMessageRefreshListener implements TwoActionListener {
	final LeaveMessageActivity activity;
	LeaveMessageRefreshListener (LeaveMessageActivity activity) { this.activity = activity; }

	@Override
	public void onCancel () {
		
	}

	@Override
	public void onConfirm () {
		activity.listView.refresh();
	}
}
