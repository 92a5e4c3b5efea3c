/*
 * Shows the image picker dialog with the upload title. It lists activity.dialogItems and reports
 * the chosen item to activity.dialogListener.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackUploadListener implements OnClickListener { // 点击图像图标事件
	final FeedbackActivity activity;
	FeedbackUploadListener(FeedbackActivity activity) { this.activity = activity; }
	
    @Override
    public void onClick(View v) { 
    	com.common.ui.dialog.ImagePickerDialog.create(activity, activity.dialogItems,
				"上传照片", activity.dialogListener).show();
    }
}
