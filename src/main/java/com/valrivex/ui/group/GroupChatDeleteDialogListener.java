package com.valrivex.ui.group;

import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;

class GroupChatDeleteDialogListener implements ConfirmDialogListener {

	final GroupChatSetingActivity activity;

	GroupChatDeleteDialogListener(GroupChatSetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		AppUtils.logDebug(GroupChatSetingActivity.TAG, "---" + activity.clusterId);
		// The conversation delete takes clusterId as an int and the message delete takes it as a
		// string. Both must name the same id.
		ChatService.deleteConversation(activity.context,
				StringUtils.toInt(activity.clusterId));
		ChatService
				.deleteMessagesByUser(activity.context, activity.clusterId);
		activity.finish();
		// Closes this screen and the chat screen behind it. ChatMainActivity.instance must be
		// non-null here.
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
