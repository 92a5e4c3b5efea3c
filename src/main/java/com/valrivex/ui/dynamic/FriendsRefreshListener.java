/*
 * Pull-to-refresh and load-more callbacks for the dynamics list: onConfirm resets to page 1 with
 * firstLoad set and reloads the header, while onCancel asks for the next page only when page is
 * set and no load is running.
 */
package com.valrivex.ui.dynamic;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.TwoActionListener;

/**
 * 动态列表刷新与加载更多回调
 * @title FriendsRefreshListener
 */
class FriendsRefreshListener implements TwoActionListener {
	final Friends friends;

	FriendsRefreshListener(Friends activity) {
		friends = activity;
	}

	// 刷新
	@Override
	public void onConfirm() {
		friends.unameText.setText(LoginUserHolder.getCurrentUser().getUname());
		friends.imageLoader.loadImage(LoginUserHolder.getCurrentUser().getBigimg(), friends.myAvatar, false);
		friends.page = 1;
		friends.firstLoad = true;
		friends.requestWeiboList(friends.page);
		// 刷新头部资料
		friends.loadUserInfo();
	}

	// 加载更多
	@Override
	public void onCancel() {
		if (friends.page != 0 && !friends.refreshing) {
			friends.nextPage();
		}
	}
}
