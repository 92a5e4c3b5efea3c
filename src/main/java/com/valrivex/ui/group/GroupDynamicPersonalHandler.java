/*
 * Applies background results to the personal dynamics screen on the handler's thread, keyed by
 * msg.what. Codes 1 and 2 end a page load with or without data, 3 and 4 save the user's profile
 * record, 5 replaces all rows, 6 tells the user nothing has been posted yet, 7 checks for
 * notifications and 8 shows the new-message reminder. The initialized flag, set by
 * GroupDynamicPersonalListener on pull-to-refresh, tells codes 1 and 2 to close the refresh
 * indicator.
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

class GroupDynamicPersonalHandler extends Handler {

	final GroupDynamicPersonal personal;
	
	GroupDynamicPersonalHandler(GroupDynamicPersonal personal) {
		this.personal = personal;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			// A refresh resets page to 1 and drops the old rows once, then clears the flag so that
			// later pages append.
			if (personal.initialized) {
				personal.page = 1;
				personal.pullListView.onRefreshComplete();
				personal.initialized = false;
				personal.dynamics.clear();
			}
			
			FriendsList fl = (FriendsList) msg.obj;
			
			// Rows are still appended when page passes the total; for example, page 4 of 3 shows
			// the "no more data" toast and closes load-more.
			if (personal.page > fl.getTotalPage()) {
				AppUtils.showShortToast(personal.context, "没有更多数据了");
				personal.pullListView.onLoadMoreComplete();
			}

			personal.dynamics.addAll(personal.dynamicList);
			
			personal.adapter.notifyDataSetChanged();
			
			personal.loadingMore = false;
			AppUtils.dismissSmallProgress();
			break;
			
		case 2:
			if (personal.initialized) {
				personal.pullListView.onRefreshComplete();
				personal.initialized = false;
			}
			
			personal.loadingMore = false;
			AppUtils.dismissSmallProgress();
			break;
			
		case 3:
			FriendsUserInfo ufo = new FriendsUserInfo();
			ufo.setUid(LoginUserHolder.getCurrentUser().getUid());
			ufo.setBigImage(LoginUserHolder.getCurrentUser().getBigimg());
			ufo.setUname(LoginUserHolder.getCurrentUser().getUname());
			// The background image comes from msg.obj's string form, while the identity fields
			// come from the logged-in user.
			ufo.setWeiboBg(msg.obj.toString());
			
			FriendsService.saveFriendUserInfo(personal.context, ufo);
			break;
			
		case 4:
			ufo = (FriendsUserInfo) msg.obj;
			
			FriendsService.saveFriendUserInfo(personal.context, ufo);
			break;
			
		case 5:
			personal.dynamics.clear();
			personal.dynamics.addAll(personal.dynamicList);
			
			personal.adapter.notifyDataSetChanged();
			break;

		case 6:
			AppUtils.showShortToast(personal.context, "您还没发布任何动态，赶快去发布一条动态吧");
			break;

		case 7:
			personal.checkNotifications();
			break;

		case 8:
			//加载图片
			List<FriendsComment> comments = 
				FriendsService.getComments(personal.context, LoginUserHolder.getCurrentUser()
						.getUid(), 1);
			
			List<FriendsFavor> favors = FriendsService.getFavors(personal.context, 1);
			
			// Without a saved favor the avatar shows the latest comment's image, if any.
			if (favors != null && favors.size() != 0) {
			
				FriendsFavor lf = favors.get(0);
			
				if (comments == null || comments.size() == 0) {
					personal.imageLoader.displayImage(lf.getBigimg(), 
							personal.fromAvatar, false);
				} else {
					FriendsComment lc = comments.get(0);
					// A tie keeps the favor: a comment whose ctime compares greater than the
					// favor's wins, and an equal one does not.
					if (lc.getCtime().compareTo(lf.getCtime()) > 0) {
						personal.imageLoader.displayImage(lc.getBigimg(), 
								personal.fromAvatar, false);
					} else {
						personal.imageLoader.displayImage(lf.getBigimg(), 
								personal.fromAvatar, false);
					}
				}
			} else if (comments != null && comments.size() != 0) {
				personal.imageLoader.displayImage(comments.get(0).getBigimg(), 
						personal.fromAvatar, false);
			}

			personal.remindLayout.setVisibility(View.VISIBLE);
			// commentCount is read at this moment, and a click on the reminder goes to the
			// personal screen's own click listener.
			personal.remindNum.setText("您有" + personal.commentCount + "条新消息");
			personal.remindLayout.setOnClickListener(personal);
			
			break;
		}

	}

}
