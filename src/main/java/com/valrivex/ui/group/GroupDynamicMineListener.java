/*
 * Handles the two pull actions of the GroupDynamicMine list: confirm refreshes the user header and
 * reloads from page 1, and cancel asks for the next page.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.TwoActionListener;

class GroupDynamicMineListener implements TwoActionListener {
	
	final GroupDynamicMine mine;
	
	GroupDynamicMineListener(GroupDynamicMine mine) {
		this.mine = mine;
	}

	@Override
	public void onConfirm() {

		mine.unameView.setText(LoginUserHolder.getCurrentUser().getUname());
		mine.imageLoader
				.displayImage(LoginUserHolder.getCurrentUser().getBigimg(), mine.avatarView, false);

		mine.page = 1;
		mine.initDone = true;
		mine.loadPage(mine.page);
	}

	@Override
	public void onCancel() {
		// Page 0 means nothing has loaded yet, and loading means a request is in flight; in either
		// case no further page is requested.
		if (mine.page == 0 || mine.loading)
			return;
		mine.loadNextPage();
	}

}
