/*
 * Posted on the adapter's handler to log and then delete the file whose path is the message's
 * content, after the message has been dropped from the list.
 */
package com.valrivex.ui.adapter;

import android.util.Log;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.StringUtils;

class AudioMsgStopRunnable implements Runnable {
	private final MsgEntity message;
	
	final AudioMsgStopListener listener;
	
	AudioMsgStopRunnable(AudioMsgStopListener listener,MsgEntity message) {
		this.listener = listener;
		this.message = message;
	}
	
	@Override
	public void run() {
		Log.d("ChatMsgAdapter", message.getContent());
		StringUtils.deleteFile(message.getContent());
	}

}
