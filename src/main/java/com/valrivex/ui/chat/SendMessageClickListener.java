/*
 * Sends typed text. It reads the input, swaps "<" for a full-width character, clears the field
 * and, for non-empty content, builds an outgoing type 1 MsgEntity whose addressing depends on the
 * activity's remark. It then shows the entity through appendMessage and posts it as code 1 to
 * messageHandler for sending.
 */
package com.valrivex.ui.chat;

import android.os.Message;
import android.view.View;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.ui.login.LoginUserHolder;

class SendMessageClickListener implements View.OnClickListener {
	SendMessageClickListener(ChatMainActivity activity) {
		this.mainActivity = activity;
	}

	public void onClick(View arg0) {
		String content = this.mainActivity.inputEdit.getText().toString();
		AppUtils.logDebug("ChatMainActivity",
				new StringBuilder("--替换前--").append(content).toString());
		if (content.contains("<")) {
			AppUtils.logDebug("ChatMainActivity", "有");
			// Every "<" becomes the full-width "＜", so "a<b" becomes "a＜b" and the content carries
			// no XML tag opener.
			content = content.replaceAll("\\<", "＜");
			AppUtils.logDebug("ChatMainActivity",
					new StringBuilder("--替换后--").append(content).toString());
		}
		// The field is cleared before the length check, so it is emptied even when nothing is
		// sent.
		this.mainActivity.inputEdit.setText("");
		if (content.length() > 0) {
			MsgEntity entity = new MsgEntity();
			// As in ChatMessageHandler case 0, the to fields hold the current user's uid and
			// image, and the from fields hold the peer.
			entity.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
			entity.setToImage(LoginUserHolder.getCurrentUser().getBigimg());
			if (this.mainActivity.remark == 0) {
				entity.setFromUid(this.mainActivity.fromUid);
				entity.setFromName(this.mainActivity.fromName);
				entity.setFromImage(this.mainActivity.fromImage);
			}
			// Remarks 1 and 2 store the cluster id, name and group logo; a remark outside 0 to 2
			// sets neither the peer nor the group fields.
			if ((this.mainActivity.remark == 1)
					|| (this.mainActivity.remark == 2)) {
				entity.setClusterid(this.mainActivity.clusterId);
				entity.setClusterName(this.mainActivity.clusterName);
				entity.setBigImage(this.mainActivity.groupLogo);
			}
			entity.setType(1);
			entity.setContent(content);
			entity.setSend(true);
			entity.setRead(true);
			entity.setComMeg(false);
			entity.setReMark(this.mainActivity.remark);
			entity.setDate(StringUtils.currentTime());
			this.mainActivity.appendMessage(entity);
			Message message = new Message();
			message.what = 1;
			message.obj = entity;

			this.mainActivity.messageHandler.sendMessage(message);
		}
	}

	final ChatMainActivity mainActivity;
}
