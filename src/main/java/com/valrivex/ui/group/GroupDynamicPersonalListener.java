/*
 * Handles the two pull actions of the personal dynamics list. Confirm refreshes the header and
 * reloads page 1 with initialized set, which GroupDynamicPersonalHandler uses to clear the old
 * rows; cancel loads the next page.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.TwoActionListener;

class GroupDynamicPersonalListener implements TwoActionListener {
	
	final GroupDynamicPersonal personal;
	
	GroupDynamicPersonalListener(GroupDynamicPersonal personal) {
		this.personal = personal;
	}

	@Override
	public void onConfirm() {
		personal.nameView.setText(LoginUserHolder.getCurrentUser().getUname());
		personal.imageLoader
				.displayImage(LoginUserHolder.getCurrentUser().getBigimg(), personal.headImage, false);

		personal.page = 1;
		personal.initialized = true;
		personal.loadPage(personal.page);
		
	}

	@Override
	public void onCancel() {
		// Skips loading when no page has loaded yet or a load-more is already running.
		if (personal.page == 0 || personal.loadingMore)
			return;
		personal.loadNextPage();
	}

}
