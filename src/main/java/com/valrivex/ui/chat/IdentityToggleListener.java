/*
 * Reacts to toTopSwitch in ChatSettingsActivity by storing the chat-top preference. When a
 * Conversation is tagged on the switch, checking also writes the current date as its identity, and
 * unchecking sets the identity to null. In both cases the conversation is then saved through
 * ChatService.
 */
package com.valrivex.ui.chat;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.view.ToggleListener;
import com.valrivex.utils.StringUtils;

/**
 * Toggle listener for identity setting in ChatSettingsActivity
 */
class IdentityToggleListener implements ToggleListener {

	final ChatSettingsActivity activity;
	Conversation conversation;

	IdentityToggleListener(ChatSettingsActivity act) {
		this.activity = act;
		// The tag is read once, at construction, so a tag set on the switch later is not seen.
		this.conversation = (Conversation) this.activity.toTopSwitch.getTag();
	}

	@Override
	public void onToggle(boolean checked) {
		if (checked) {
			if (conversation != null) {
				conversation.setIdentity(StringUtils.currentDate());
				this.activity.userPrefs.setChatTop(true);
				ChatService.saveConversation(
						this.activity.getApplicationContext(), conversation);
			} else {
				this.activity.userPrefs.setChatTop(true);
			}

		} else if (conversation != null) {
			this.activity.userPrefs.setChatTop(false);
			conversation.setIdentity(null);
			ChatService.saveConversation(
					this.activity.getApplicationContext(), conversation);

		} else {
			this.activity.userPrefs.setChatTop(false);
		}
	}
}
