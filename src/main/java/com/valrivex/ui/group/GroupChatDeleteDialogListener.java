/*
 * Confirmation callbacks for deleting a circle chat. On OK they remove the stored conversation and
 * every message for the activity's clusterId, then finish both the settings screen and the chat
 * screen. Cancel only closes the dialog, and the single-button callback does nothing.
 */
package com.valrivex.ui.group;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;
import com.valrivex.utils.AppUtils;

class GroupChatDeleteDialogListener implements ConfirmDialogListener {

	final GroupChatSetingActivity activity;

	GroupChatDeleteDialogListener(GroupChatSetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		AppUtils.logDebug(GroupChatSetingActivity.TAG, "---" + activity.clusterId);
		// The conversation is deleted by its session id; circle chats are stored under remark 2.
		Conversation conversation = ChatService.createConversation(activity.context,
				String.valueOf(LoginUserHolder.currentUser.getUid()), null, activity.clusterId, 2);
		if (conversation != null) {
			ChatService.deleteConversation(activity.context, conversation.getSessionId());
		}
		// Messages are deleted even when no conversation was found, keyed by clusterId alone.
		ChatService
				.deleteMessagesByUser(activity.context, activity.clusterId);
		activity.finish();
		// Also finishes the activity held in ChatMainActivity.instance, so going back does not
		// land in the removed chat.
		ChatMainActivity.instance.finish();
		dialog.cancel();
	}

	// 确定
	@Override
	public void onSingle(ConfirmDialog dialog) {
	}

	// 取消
	@Override
	public void onCancel(ConfirmDialog dialog) {
		dialog.cancel();
	}
}
