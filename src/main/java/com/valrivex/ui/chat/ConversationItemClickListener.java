/*
 * Opens the chat screen for a tapped conversation row and resets that row's unread count. The
 * row's remark chooses the case: 0 is a one-to-one chat passed on by fromUid, 1 and 2 are cluster
 * chats passed on by clusterId and jsonStr. In each case ChatService supplies a conversation
 * record for the current user, its number is set to 0, and it is saved before ChatMainActivity
 * starts.
 */
package com.valrivex.ui.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChatConversationActivity activity;

	ConversationItemClickListener(ChatConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Cancels the notification posted under tag "chat" and id 1, so it does not remain after
		// the chat is opened.
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel("chat", 1);
		Intent intent = new Intent(activity, ChatMainActivity.class);
		// Stays null when the row is null or its remark is not 0, 1 or 2; the intent then carries
		// no extras and saveConversation receives null.
		Conversation conversation = null;
		if (activity.conversations.get(position) != null && activity.conversations.get(position).getReMark() == 0) {
			intent.putExtra("fromUid", activity.conversations.get(position).getFromUid());
			intent.putExtra("fromName", activity.conversations.get(position).getFromName());
			intent.putExtra("fromImage", activity.conversations.get(position).getFromImage());
			intent.putExtra("remark", activity.conversations.get(position).getReMark());
			// A one-to-one chat passes null as the cluster id; the current user's numeric uid is
			// converted to a string for the lookup.
			conversation = ChatService.createConversation(activity, String.valueOf(LoginUserHolder.getCurrentUser().getUid()), activity.conversations.get(position).getFromUid(), null, activity.conversations.get(position).getReMark());

			if (conversation != null) {
				// Clear the unread count
				conversation.setFromUid(activity.conversations.get(position).getFromUid());
				conversation.setNumber(0);
			}
		} else if (activity.conversations.get(position) != null&& activity.conversations.get(position).getReMark() == 1) {
			// Cluster chats are keyed by clusterId, not fromUid, and jsonStr hands the row's JSON
			// string on to the chat screen.
			intent.putExtra("clusterId", activity.conversations.get(position).getClusterid());
			intent.putExtra("clusterName", activity.conversations.get(position).getClusterName());
			intent.putExtra("jsonStr", activity.conversations.get(position).getJsonStr());
			intent.putExtra("remark", activity.conversations.get(position).getReMark());

			conversation = ChatService.createConversation(activity, String.valueOf(LoginUserHolder.getCurrentUser().getUid()),activity.conversations.get(position).getFromUid(),activity.conversations.get(position).getClusterid(),	activity.conversations.get(position).getReMark());

			if (conversation != null) {
				// Clear the unread count
				conversation.setClusterid(activity.conversations.get(position).getClusterid());
				conversation.setNumber(0);
			}
		} else if (activity.conversations.get(position) != null	&& activity.conversations.get(position).getReMark() == 2) {
			intent.putExtra("clusterId", activity.conversations.get(position).getClusterid());
			intent.putExtra("clusterName", activity.conversations.get(position).getClusterName());
			intent.putExtra("jsonStr", activity.conversations.get(position).getJsonStr());
			intent.putExtra("remark", activity.conversations.get(position).getReMark());

			conversation = ChatService.createConversation(activity, String.valueOf(LoginUserHolder.getCurrentUser().getUid()),
					activity.conversations.get(position).getFromUid(),
					activity.conversations.get(position).getClusterid(), activity.conversations.get(position).getReMark());

			if (conversation != null) {
				conversation.setClusterid(activity.conversations.get(position).getClusterid());
				conversation.setNumber(0);
			}
		}
		// Saves whichever record the branch produced, storing the zeroed unread count.
		ChatService.saveConversation(activity, conversation);
		activity.startActivity(intent);
		// Uses the parent activity for the transition, so this activity must be embedded in a
		// parent; getParent() returns null otherwise.
		activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
