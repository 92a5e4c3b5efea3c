/*
 * Background task that loads the stored group conversation for settings.clusterId and the current
 * user, then posts its JSON to settings.handler as a message with what set to 0 and flag set to
 * true.
 */
package com.valrivex.ui.chat;

import android.os.Bundle;
import android.os.Message;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;

// 群聊异步
class ChatGroupLoadTask implements Runnable {
	ChatGroupLoadTask(ChatGroupSetting chatgroupsetting) {
		settings = chatgroupsetting;
	}

	@Override
	public void run() {
		// The uid is turned into a string for the lookup, and the trailing 1 asks for the group
		// kind of conversation, which matches passing the clusterId.
		Conversation conversation = ChatService.createConversation(settings.context, new StringBuilder().append(LoginUserHolder.currentUser.getUid()).toString(), "", settings.clusterId, 1);
		String jsonStr = conversation.getJsonStr();
		Message mesg = new Message();
		Bundle bundle = new Bundle();
		// 标识
		mesg.what = 0;
		// 放入数据
		bundle.putString("jsonStr", jsonStr);
		bundle.putBoolean("flag", true);
		mesg.setData(bundle);
		// 发送
		settings.handler.sendMessage(mesg);
	}

	final ChatGroupSetting settings;
}
