/*
 * Opens the chat screen for a tapped group. It records the group's cluster id and name on the
 * activity and gets a conversation for it from ChatService. It fills that conversation with the
 * group's fields, an unread count of 0, the current time and remark 1, and passes it to
 * findConversation. It then starts ChatMainActivity with the cluster id, name, remark 1 and
 * jsonStr.
 */
package com.valrivex.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.StringUtils;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChatGroupListActivity activity;

	GroupItemClickListener(ChatGroupListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {

		// With a null or empty list, the clusterId, clusterName and currentConversation from
		// earlier are kept.
		if (activity.groups != null && activity.groups.size() > 0) {
			activity.clusterId = activity.groups.get(position).getClusterId();
			activity.clusterName = activity.groups.get(position)
					.getClusterName();
			activity.currentConversation = ChatService.createConversation(
					activity.context3,
					String.valueOf(LoginUserHolder.currentUser.getUid()), null,
					activity.clusterId, 1);

		}

		// Falls back to a new Conversation when ChatService returns none, so the setters below
		// always have a target.
		if (activity.currentConversation == null) {
			activity.currentConversation = new Conversation();
		}
		activity.currentConversation.setClusterid(activity.clusterId);
		activity.currentConversation
				.setCreateid(activity.groups.get(position).getCreateId());
		activity.currentConversation
				.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
		// fromUid and fromName take the group's getuIds and getuNames values, while toUid is the
		// current user.
		activity.currentConversation.setFromUid(activity.groups.get(position)
				.getuIds());
		activity.currentConversation.setFromName(activity.groups.get(position)
				.getuNames());
		activity.currentConversation.setNumber(0);
		activity.currentConversation.setClusterName(activity.groups.get(
				position).getClusterName());
		activity.currentConversation.setDate(StringUtils.currentTime());
		// Remark 1 marks a group chat, the same value the conversation list uses to open cluster
		// chats.
		activity.currentConversation.setReMark(1);
		activity.currentConversation.setNotice(false);
		activity.currentConversation.setJsonStr(activity.groups.get(position)
				.getJsonStr());
		ChatService.findConversation(activity.context3,
				activity.currentConversation);

		Intent intent = new Intent(activity.context3, ChatMainActivity.class);
		intent.putExtra("clusterId", activity.clusterId);
		intent.putExtra("clusterName", activity.clusterName);
		// The remark extra is the literal 1, matching the remark set on the conversation above.
		intent.putExtra("remark", 1);
		intent.putExtra("jsonStr", activity.groups.get(position).getJsonStr());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}
}
