/*
 * Applies member-list results on the handler's thread. What 1 ends a pull-down refresh by closing
 * the small progress and applying the latest members, and what 2 appends a further page.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class GroupMemberDetailHandler extends Handler {

	final GroupMemberDetail detail;
	
	GroupMemberDetailHandler(GroupMemberDetail detail) {
		this.detail = detail;
	}

	public void handleMessage(Message msg) {
		// 哪一项数据请求回来了
		if (msg.what == 1) {// 下拉刷新数据请求回来了

			AppUtils.dismissSmallProgress();
			detail.applyLatestMembers();

		}
		if (msg.what == 2) {// 上拉刷新
			detail.appendMembers();
		}
	}
}
