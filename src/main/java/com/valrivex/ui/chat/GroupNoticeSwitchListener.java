/*
 * Toggle listener for the group notice switch. It always stores the new state in the group notice
 * preference. When the switch's tag held a Conversation, it also sets that conversation's notice
 * flag and saves it.
 */
package com.valrivex.ui.chat;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.view.ToggleListener;

class GroupNoticeSwitchListener implements ToggleListener {
	
	final ChatGroupDetialSetting activity;
	Conversation conversation;

	GroupNoticeSwitchListener(ChatGroupDetialSetting activity) {
		this.activity = activity;
				// The tag is read once here, so it must be set on noticeSwitch before this
				// listener is built; a later tag change is not seen.
				conversation = (Conversation) activity.noticeSwitch.getTag();
	}

	@Override
	public void onToggle(boolean on) {
		if (on) {
			if (conversation != null) {
				conversation.setNotice(true);
				activity.preferences.setGroupNotice(true);
				ChatService.saveConversation(activity.getApplicationContext(), conversation);
			} else {
				activity.preferences.setGroupNotice(true);
			}
		} else {
			if (conversation != null) {
				conversation.setNotice(false);
				activity.preferences.setGroupNotice(false);
				ChatService.saveConversation(activity.getApplicationContext(), conversation);
			} else {
				activity.preferences.setGroupNotice(false);
			}
		}
	}
}
