/*
 * Handles numbered messages for the dynamics screen on the main looper. Messages 1 and 2 finish a
 * list load, 3 and 4 set and save the background image, 5 redraws the list from cachedDynamics, 6
 * shows an empty-list hint, 7 calls loadRemindCount and 8 shows the new-notice banner. firstLoad
 * marks a pull refresh, so its first result resets page to 1 and clears dynamics before appending.
 * The refreshing flag is cleared in cases 1 and 2, and FriendsRefreshListener checks it before
 * asking for another page.
 */
package com.valrivex.ui.dynamic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsList;
import com.valrivex.db.bean.FriendsUserInfo;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

import java.util.List;

/**
 * 动态界面的异步handler
 * @title FriendsHandler
 */
class FriendsHandler extends Handler {
	final Friends friends;

	FriendsHandler(Friends activity) {
		friends = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Context context = friends.context;
		switch (msg.what) {
		case 1:
			if (friends.firstLoad) {
				friends.page = 1;
				friends.listView.onRefreshComplete();
				friends.firstLoad = false;
				friends.dynamics.clear();
			}
			FriendsList response = (FriendsList) msg.obj;
			// The current page is compared with getTotalPage: page 4 of a 3-page result shows the
			// toast and calls setNoMoreData, and cachedDynamics is still appended below.
			if (friends.page > response.getTotalPage()) {
				AppUtils.showShortToast(context, "没有更多数据了");
				friends.listView.setNoMoreData();
			}
			// Appending, not replacing, lets pages accumulate; on a first load dynamics was
			// cleared just above, so only fresh rows remain.
			friends.dynamics.addAll(friends.cachedDynamics);
			friends.adapter.notifyDataSetChanged();
			friends.refreshing = false;
			AppUtils.dismissSmallProgress();
			break;
		case 2:
			if (friends.firstLoad) {
				friends.listView.onRefreshComplete();
				friends.firstLoad = false;
			}
			friends.refreshing = false;
			AppUtils.dismissSmallProgress();
			break;
		/**
		 * 从web得到背景
		 */
		case 3:
			// msg.obj is the background URL; it is stored together with the current user's uid,
			// avatar and name as a FriendsUserInfo.
			friends.imageLoader.loadImage(msg.obj.toString(), friends.bgLayout, false);
			FriendsUserInfo myUserInfo = new FriendsUserInfo();
			myUserInfo.setUid(LoginUserHolder.getCurrentUser().getUid());
			myUserInfo.setBigImage(LoginUserHolder.getCurrentUser().getBigimg());
			myUserInfo.setUname(LoginUserHolder.getCurrentUser().getUname());
			myUserInfo.setWeiboBg(msg.obj.toString());
			FriendsService.saveFriendUserInfo(context, myUserInfo);
			break;
		/**
		 * 从本地缓存得到背景
		 */
		case 4:
			FriendsUserInfo userInfo = (FriendsUserInfo) msg.obj;
			friends.imageLoader.loadImage(userInfo.getWeiboBg(), friends.bgLayout, false);
			FriendsService.saveFriendUserInfo(context, userInfo);
			break;
		/**
		 * 用缓存的动态刷新界面
		 */
		case 5:
			// Clearing first makes the cached rows replace the list rather than extend it.
			friends.dynamics.clear();
			friends.dynamics.addAll(friends.cachedDynamics);
			friends.adapter.notifyDataSetChanged();
			break;

		case 6:
			AppUtils.showShortToast(context, "您还没发布任何动态，赶快去发布一条动态吧");
			break;

		/**
		 * 处理@通知小红点提醒
		 */
		case 7:
			friends.loadRemindCount();
			break;

		case 8:
			FriendsComment mentionNotice;
			FriendsFavor favorNotice;
			// The avatar comes from whichever is newer by ctime, the latest mention or the latest
			// favor; a tie goes to the favor. With no favors the latest mention's avatar is used.
			List<FriendsComment> mentionNotices = FriendsService.getComments(context, LoginUserHolder.getCurrentUser().getUid(), 1);
			List<FriendsFavor> favorNotices = FriendsService.getFavors(context, 1);
			if (favorNotices != null && favorNotices.size() != 0) {
				favorNotice = favorNotices.get(0);
				if (mentionNotices != null && mentionNotices.size() != 0) {
					mentionNotice = mentionNotices.get(0);
					if (mentionNotice.getCtime().compareTo(favorNotice.getCtime()) > 0) {
						friends.imageLoader.loadImage(mentionNotice.getBigimg(), friends.fromAvatar, false);
					} else {
						friends.imageLoader.loadImage(favorNotice.getBigimg(), friends.fromAvatar, false);
					}
				} else {
					friends.imageLoader.loadImage(favorNotice.getBigimg(), friends.fromAvatar, false);
				}
			} else if (mentionNotices != null && mentionNotices.size() != 0) {
				mentionNotice = mentionNotices.get(0);
				friends.imageLoader.loadImage(mentionNotice.getBigimg(), friends.fromAvatar, false);
			}
			// The banner appears and shows commentCount whether or not any notice was found for
			// the avatar.
			friends.remindLayout.setVisibility(View.VISIBLE);
			friends.remindNumText.setText("您有" + friends.commentCount + "条新消息");
			// Friends itself handles the banner click.
			friends.remindLayout.setOnClickListener(friends);
			break;
		default:
			break;
		}
	}
}
