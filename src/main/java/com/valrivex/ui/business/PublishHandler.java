/*
 * Receives publishing results for BusinessPublishActivity on the handler's thread. A Bitmap sent
 * with code 1 is inserted as a thumbnail just before the add cell. Codes 3 and 4 show activity.msg
 * in a success dialog or a warning dialog and dismiss loadingDialog2 when it exists. The success
 * dialog's button leads to PublishFinishListener, which clears the images and finishes the
 * activity.
 */
package com.valrivex.ui.business;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;

/**
 * 与上传图片、上传文字有关的Handler
 *
 */

class PublishHandler extends Handler {
	final BusinessPublishActivity activity;
	
	PublishHandler(BusinessPublishActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Case 1 adds a thumbnail, case 3 reports success and case 4 reports failure; both results
		// show activity.msg.
		case 1: // 上传图片 刷新图片用
			// 往list里添加该图片
			if(msg.obj == null){
				// A null obj adds nothing and leaves the grid unchanged.
				break;
			}
			// 得到所要接收的图片
			Bitmap bitmap = (Bitmap) msg.obj;
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			// Inserting at size minus one keeps the add cell last: [a, add] becomes [a, new, add].
			// The list must already hold the add cell, because on an empty list the index -1
			// throws.
			BusinessPublishActivity.thumbnails.add(BusinessPublishActivity.thumbnails.size() - 1, drawable);
	        activity.refreshGallery();  // 刷新view
		    AppUtils.logDebug("pub", "imgs.size = "+BusinessPublishActivity.thumbnails.size());
		    AppUtils.logDebug("pub", "add image index = " + BusinessPublishActivity.thumbnails.indexOf(drawable));
			break;
		case 3:
			// 上传成功
			new AlertDialog.Builder(activity).setTitle(activity.msg).setPositiveButton("确定", new PublishFinishListener(this)).show();
              
			// The null check lets this run when no loading dialog was created.
			if (activity.loadingDialog2 != null){
				activity.loadingDialog2.dismiss();
			}
			break;
		case 4: 
			//上传失败提示
			ConfirmDialog dialog2 = new ConfirmDialog(activity, new WarningDialogCallback(this), "确定", "取消", true); 
            dialog2.setTitle("温馨提示:");  
            dialog2.setMessage(activity.msg);  
            dialog2.show();
            if (activity.loadingDialog2 != null){
            	activity.loadingDialog2.dismiss();
            }
			break;
		}
	}
}
