/*
 * Main-thread handler for the group chat settings screen. Codes 1 to 3 show toasts for receiving,
 * blocking and a network failure, and code 4 stores msg.obj as the activity's groupId.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class GroupChatSetingHandler extends Handler {
	
	final GroupChatSetingActivity activity;
	
	GroupChatSetingHandler(GroupChatSetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				AppUtils.showShortToast(activity.context, "接收圈聊消息");
				break;
			case 2:
				AppUtils.showShortToast(activity.context, "屏蔽圈聊消息");
				break;
			case 3:
				AppUtils.showShortToast(activity.context, "网络异常操作失败");
				break;
			case 4:
				// obj must be an Integer; unboxing a null would throw here.
				activity.groupId = (Integer) msg.obj;
				break;
			default:
				break;
		}
	}
}
