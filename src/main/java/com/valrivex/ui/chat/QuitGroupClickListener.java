/*
 * Leaves or dissolves a group. If the current user is the creator, the notice says they dissolved
 * the group; otherwise it says they left. The notice is encoded as notify XML and sent as a
 * "delete" member update for the current user. The code then deletes the cluster's local cards,
 * messages, conversation and group membership, and finishes both the settings screen and the chat
 * screen.
 */
package com.valrivex.ui.chat;

import android.view.View;

import com.android.connection.data.NotifyXmlCodec;
import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

import java.io.IOException;

class QuitGroupClickListener
	implements View.OnClickListener
{
	QuitGroupClickListener(ChatGroupSetting setting)
	{
		this.groupSetting = setting;
	}

	public void onClick(View arg0)
	{
		AppUtils.showSmallProgress(this.groupSetting, "正在删除退出...");
		String message = this.groupSetting.creatorId.equals(String.valueOf(LoginUserHolder.currentUser.getUid()))?new StringBuilder(String.valueOf(LoginUserHolder.currentUser.getUname())).append(" 解散了该群").toString():new StringBuilder(String.valueOf(LoginUserHolder.currentUser.getUname())).append(" 退出了该群").toString();
		NotifyXmlCodec codec = new NotifyXmlCodec();
		String xmlString = "";
		try {
			// If encoding fails, xmlString stays empty and the update is still sent.
			xmlString = codec.toNotifyDetailXml(message);
		} catch (IOException e) {
			e.printStackTrace();
		}
		groupSetting.sendMemberUpdate(groupSetting.clusterId,
				String.valueOf(LoginUserHolder.getCurrentUser().getUid()), LoginUserHolder
				.getCurrentUser().getUname(), "delete", xmlString);
		RenmaiCardDao.deleteCardsByUname(this.groupSetting.context, this.groupSetting.clusterId);
		// createConversation supplies the cluster id and session id used by the message and
		// conversation deletes that follow.
		Conversation conversation = ChatService.createConversation(this.groupSetting.context, String.valueOf(LoginUserHolder.currentUser.getUid()), null, this.groupSetting.clusterId, 1);
		ChatService.deleteMessagesByUser(this.groupSetting.context, conversation.getClusterid());
		ChatService.deleteConversation(this.groupSetting.context, conversation.getSessionId());
		GroupService.deleteGroupUser(this.groupSetting.context, this.groupSetting.clusterId);
		AppUtils.dismissSmallProgress();
		this.groupSetting.finish();
		this.groupSetting.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		// The chat screen is finished through the static ChatMainActivity.instance, which must
		// still be set when this runs.
		ChatMainActivity.instance.finish();
		this.groupSetting.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	final ChatGroupSetting groupSetting;
}
