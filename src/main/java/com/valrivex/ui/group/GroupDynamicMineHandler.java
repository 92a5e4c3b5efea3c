/*
 * Main-thread handler for the user's own feed list, dynamicmine, dispatching on msg.what. Codes 1
 * and 2 finish a page load, success or failure, clearing loading and the small progress once any
 * pending refresh is applied. Codes 3 and 4 show and save the header background, 5 rebuilds the
 * list from localDynamics, and 6 and 7 show an empty-feed hint or load the push count. Code 8
 * shows the new-message notice.
 */
package com.valrivex.ui.group;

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

class GroupDynamicMineHandler extends Handler {
	
	final GroupDynamicMine activity;
	
	GroupDynamicMineHandler(GroupDynamicMine activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// A refresh sets initDone; its first result resets the page to 1 and empties
			// dynamicmine, so fresh rows replace old ones instead of piling up.
			if (activity.initDone) {
				activity.page = 1;
				activity.listView.resetLoadMore();
				activity.initDone = false;
				activity.dynamicmine.clear();
			}

			FriendsList dynamicsBean = (FriendsList) msg.obj;

			// Asking past the end, e.g. page 5 when there are 4, stops further load-more, yet
			// localDynamics is still appended.
			if (activity.page > dynamicsBean.getTotalPage()) {
				AppUtils.showShortToast(activity.context, "没有更多数据了");
				activity.listView.setNoMoreData();
			}

			// The appended rows come from localDynamics; the FriendsList in obj is read only for
			// its total page count.
			activity.dynamicmine.addAll(activity.localDynamics);
			activity.adapter.notifyDataSetChanged();
			activity.loading = false;
			AppUtils.dismissSmallProgress();

			break;

		// On a failed load the list keeps its rows; only the refresh and loading flags are reset.
		case 2:
			if (activity.initDone) {
				activity.listView.resetLoadMore();
				activity.initDone = false;
			}

			activity.loading = false;
			AppUtils.dismissSmallProgress();
			break;

		case 3:
			// obj holds the background URL chosen here; it is saved together with the logged-in
			// user's uid, avatar and name.
			activity.imageLoader.load(msg.obj.toString(), activity.backLayout, false);
			FriendsUserInfo userInfo = new FriendsUserInfo();
			userInfo.setUid(LoginUserHolder.getCurrentUser().getUid());
			userInfo.setBigImage(LoginUserHolder.getCurrentUser().getBigimg());
			userInfo.setUname(LoginUserHolder.getCurrentUser().getUname());
			userInfo.setWeiboBg(msg.obj.toString());
			FriendsService.saveFriendUserInfo(activity.context, userInfo);
			break;

		case 4:
			FriendsUserInfo friendsUserInfo = (FriendsUserInfo) msg.obj;
			activity.imageLoader.load(friendsUserInfo.getWeiboBg(), activity.backLayout, false);
			FriendsService.saveFriendUserInfo(activity.context,
					friendsUserInfo);
			break;
		case 5:
			activity.dynamicmine.clear();
			activity.dynamicmine.addAll(activity.localDynamics);
			activity.adapter.notifyDataSetChanged();
			break;
		case 6:
			AppUtils.showShortToast(activity.context, "您还没发布任何动态，赶快去发布一条动态吧");
			break;
		case 7:
			activity.loadPushNumble();
			break;
		case 8:
			// 设置小红点提示
			List<FriendsComment> comments = FriendsService
					.getComments(activity.context, LoginUserHolder.getCurrentUser()
							.getUid(), 1);
			List<FriendsFavor> favors = FriendsService.getFavors(activity.context, 1);
			// Shows the avatar from the newer of the latest comment and favor. With neither the
			// avatar is left unchanged, but the notice still appears.
			if (favors != null && favors.size() != 0) {
				FriendsFavor friendsFavor = (FriendsFavor) favors.get(0);
				if (comments != null && comments.size() != 0) {
					FriendsComment friendsComment = comments.get(0);
					if (friendsComment.getCtime().compareTo(
							friendsFavor.getCtime()) > 0) {
						activity.imageLoader.load(friendsComment.getBigimg(),
								activity.fromAvatarView, false);
						
					} else {
						activity.imageLoader.load(friendsFavor.getBigimg(),
								activity.fromAvatarView, false);
						
					}

				} else {
					activity.imageLoader.load(friendsFavor.getBigimg(),
							activity.fromAvatarView, false);
				}
			} else if (comments != null && comments.size() != 0) {
				activity.imageLoader.load(comments.get(0).getBigimg(),
						activity.fromAvatarView, false);
			}
			activity.remindLayout.setVisibility(View.VISIBLE);
			activity.remindNumView.setText("您有" + activity.commentCount
					+ "条新消息");
			// The activity itself handles a tap on the notice as its click listener.
			activity.remindLayout.setOnClickListener(activity);
		}
	}

}
