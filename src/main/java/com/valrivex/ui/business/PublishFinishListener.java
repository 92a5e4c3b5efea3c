/*
 * Confirm-button handler for the publish-success dialog. It clears the activity's image lists and
 * starts an asynchronous deletion of the stored image files. It then returns result code 5 to the
 * caller, finishes the activity and sets AppUtils.firstRun to true.
 */
package com.valrivex.ui.business;

import android.content.DialogInterface;

import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StorageUtils;

//【2】发布成功后，清除图片缓存
class PublishFinishListener implements DialogInterface.OnClickListener {
	final PublishHandler handler;
	
	PublishFinishListener(PublishHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {	
		handler.activity.clearImages(); // 清除存放图片缓存list内容及缩略图list的显示
		StorageUtils.clearRootFilesAsync(); //清除保存的图片文件夹（缓存文件）
		handler.activity.setResult(5);
		handler.activity.finish();
		AppUtils.firstRun = true;
	}
}
