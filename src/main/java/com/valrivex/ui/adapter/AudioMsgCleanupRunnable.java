/*
 * Runs on the adapter's handler to delete the file of an audio message that has already been
 * removed from the chat list. The message's content string is used as the file path, and the path
 * is logged first.
 */
package com.valrivex.ui.adapter;

import android.util.Log;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.StringUtils;

class AudioMsgCleanupRunnable implements Runnable {
	private final MsgEntity message;
	
	final AudioMsgDeleteListener listener;
	
	/**
	 * Audio Msg Cleanup Runnable Constructor
	 * 
	 * @param listener
	 * @param message
	 */
	AudioMsgCleanupRunnable(AudioMsgDeleteListener listener,MsgEntity message)
	{
		this.listener = listener;
		this.message = message;
	}
	
	@Override
	public void run() {
		Log.d("ChatMsgAdapter", message.getContent());
		StringUtils.deleteFile(message.getContent());
	}
}
