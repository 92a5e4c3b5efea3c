/*
 * On a long press of a member cell (position below size-2), and only when the cluster id is
 * non-null, non-empty and not "0", builds the group conversation for the current user. It posts
 * that conversation's JSON as code 0 with flag false to the settings handler, the same message the
 * last grid cell sends on a tap. Returning true consumes the long press, so no item click follows
 * it.
 */
package com.valrivex.ui.chat;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;

class GroupMemberLongClickListener
	implements AdapterView.OnItemLongClickListener
{
	GroupMemberLongClickListener(ChatGroupSetting setting)
	{
		this.groupSetting = setting;
	}

	public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2, long arg3)
	{
		if ((this.groupSetting.clusterId != null) && (!"".equals(this.groupSetting.clusterId)) && (!"0".equals(this.groupSetting.clusterId)) && (arg2 < this.groupSetting.members.size() - 2))
		{
			Conversation conversation = ChatService.createConversation(this.groupSetting.context, String.valueOf(LoginUserHolder.currentUser.getUid()), null, this.groupSetting.clusterId, 1);
			String conversationStr = conversation.getJsonStr();
			Message msg = new Message();
			Bundle data = new Bundle();
			msg.what = 0;
			data.putString("jsonStr", conversationStr);
			data.putBoolean("flag", false);
			msg.setData(data);
			this.groupSetting.handler.sendMessage(msg);
		}
		return true;
	}

	final ChatGroupSetting groupSetting;
}
