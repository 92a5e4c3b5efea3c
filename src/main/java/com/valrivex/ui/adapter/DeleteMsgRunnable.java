/*
 * Deletes the message's content file only when its path contains the recording directory from
 * StorageUtils. Paths outside that directory are left untouched.
 */
package com.valrivex.ui.adapter;

import com.valrivex.db.bean.MsgEntity;
import com.valrivex.utils.StorageUtils;
import com.valrivex.utils.StringUtils;

class DeleteMsgRunnable implements Runnable 
{
	private final MsgEntity message;	

	final DeleteMsgDialogListener listener;
		
	/**
	 * Delete Message Runnable 构造器
	 * 
	 * @param listener
	 * @param message
	 */
	DeleteMsgRunnable(DeleteMsgDialogListener listener,MsgEntity message)
	{
		this.listener = listener;
		this.message = message;
	}
	
	@Override
	public void run() {
		// 只删除录音目录下的文件
		if (message.getContent().contains(StorageUtils.getRecDir())) {
			// The content is treated as a full file path here.
			StringUtils.deleteFile(message.getContent());
		}
	}
}
