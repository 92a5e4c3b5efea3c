/*
 * Pull-to-refresh and load-more callbacks for the circle feed. Confirm refreshes the header from
 * the logged-in user and reloads page 1 with initDone set, so the handler clears old rows on the
 * result.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.TwoActionListener;

class GroupDynamicAllRefreshListener implements TwoActionListener {
	
	final GroupDynamicAll activity;
	
	GroupDynamicAllRefreshListener(GroupDynamicAll activity) {
		this.activity = activity;
	}
		
	@Override
	public void onConfirm() {
		activity.unameView.setText(LoginUserHolder.getCurrentUser().getUname());
		activity.imageLoader.load(LoginUserHolder.getCurrentUser().getBigimg(),
				activity.avatarView, false);
		activity.page = 1;
		activity.initDone = true;
		activity.loadPage(activity.page);
	}
	
	@Override
	public void onCancel() {
		// Skips load-more while a request is running or while page is still 0.
		if (activity.page != 0 && !activity.loading) {
			activity.loadNextPage();
		}
	}
}
