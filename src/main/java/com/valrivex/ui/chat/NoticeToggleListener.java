/*
 * Copies the notice switch into the user's notice preference. When a Conversation is tagged on
 * toTopSwitch, it also sets that conversation's notice flag and saves it through ChatService.
 */
package com.valrivex.ui.chat;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.view.ToggleListener;

/**
 * Toggle listener for notice setting in ChatSettingsActivity
 */
class NoticeToggleListener implements ToggleListener {

	final ChatSettingsActivity activity;
	Conversation conversation;

	NoticeToggleListener(ChatSettingsActivity act) {
		this.activity = act;
		// This is the same toTopSwitch tag that IdentityToggleListener reads, taken once at
		// construction; with a null tag only the preference changes.
		this.conversation = (Conversation) this.activity.toTopSwitch.getTag();
	}

	@Override
	public void onToggle(boolean checked) {
		if (checked) {
			if (conversation != null) {
				conversation.setNotice(true);
				this.activity.userPrefs.setNoticeChecked(true);
				ChatService.saveConversation(
						this.activity.getApplicationContext(), conversation);
			} else {
				this.activity.userPrefs.setNoticeChecked(true);
			}

		} else if (conversation != null) {
			conversation.setNotice(false);
			this.activity.userPrefs.setNoticeChecked(false);
			ChatService.saveConversation(
					this.activity.getApplicationContext(), conversation);

		} else {
			this.activity.userPrefs.setNoticeChecked(false);
		}
	}
}
