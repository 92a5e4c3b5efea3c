package com.valrivex.ui.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

class ChatGroupSettingHandler extends Handler {

	final ChatGroupSetting settings;

	ChatGroupSettingHandler(ChatGroupSetting chatgroupsetting) {
		settings = chatgroupsetting;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		// Message codes: 0 applies JSON sent with a flag, 4 reloads JSON from the stored group
		// conversation, 3 (a failed update) closes the progress, and 2 closes the chat and this screen.
		switch (msg.what) {
		default:
			break;
		// 数据回成功
		case 0:
			if (data != null && data != null) {
				AppUtils.logDebug("ChatGroupSetting", "--case 0--" + data.getString("jsonStr"));
				settings.parseMembers(data.getString("jsonStr"), data.getBoolean("flag"));
			}
			// The progress indicator is dismissed even when no data arrived.
			AppUtils.dismissSmallProgress();
			break;
		case 4:
			Conversation conversation = ChatService.createConversation(settings.context, String.valueOf(LoginUserHolder.currentUser.getUid()),
					null, settings.clusterId, 1);
			String jsonStr = conversation.getJsonStr();
			// With no stored JSON, the current settings are left as they are.
			if (jsonStr != null) {
				settings.parseMembers(jsonStr, true);
			}
			break;
		case 3:
			AppUtils.dismissSmallProgress();
			break;
		case 2:
			AppUtils.dismissSmallProgress();
			ChatMainActivity.instance.finish();
			settings.finish();
			break;
		}
	}

}
