/*
 * Builds a sent voice message for the recording that just finished, adds it to the chat list and
 * hands it to the activity's messageHandler as what 2. VoiceRecordTouchListener posts it with the
 * press length in milliseconds.
 */
package com.valrivex.ui.chat;

import android.os.Message;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.StorageUtils;
import com.valrivex.utils.StringUtils;

class SendVoiceTask implements Runnable {
	private final long duration;
	final VoiceRecordTouchListener listener;

	SendVoiceTask(VoiceRecordTouchListener listener, long duration) {
		this.listener = listener;
		this.duration = duration;
	}

	@Override
	public void run() {
		MsgEntity msg = new MsgEntity();
		msg.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
		msg.setToImage(LoginUserHolder.currentUser.getBigimg());

		// Remark 0 fills the other person's fields, and remark 1 or 2 fills the cluster fields;
		// any other remark sets neither.
		if (listener.activity.remark == 0) {
			msg.setFromUid(listener.activity.fromUid);
			msg.setFromName(listener.activity.fromName);
			msg.setFromImage(listener.activity.fromImage);
		}

		if (listener.activity.remark == 1
				|| listener.activity.remark == 2) {
			msg.setClusterid(listener.activity.clusterId);
			msg.setClusterName(listener.activity.clusterName);
		}

		msg.setType(2);
		// The content is the recording's full path: getRecDir() followed by the .amr file name
		// chosen on ACTION_DOWN.
		msg.setContent(new StringBuilder().append(StorageUtils.getRecDir())
				.append(listener.activity.voiceFileName).toString());
		// The time is whole seconds, truncated, so a 2700 ms press stores "2".
		msg.setTime(Long.toString(duration / 1000));
		msg.setSend(true);
		msg.setRead(true);
		msg.setReMark(listener.activity.remark);
		msg.setComMeg(false);
		msg.setDate(StringUtils.currentDate());

		listener.activity.appendMessage(msg);

		Message message = new Message();
		message.what = 2;
		message.obj = msg;
		listener.activity.messageHandler.sendMessage(message);
	}
}
