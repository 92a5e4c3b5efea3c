/*
 * Routes the choice made in the image-source dialog. Index 0 starts taking a photo and index 1
 * opens the gallery; each call passes the dialog on to the activity. Any other index does nothing.
 */
package com.valrivex.ui.more;

import android.content.DialogInterface;

class FeedbackDialogListener implements DialogInterface.OnClickListener { // 创建弹出窗体监听器
	final FeedbackActivity activity;
	FeedbackDialogListener(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case 0:
                    activity.takePhoto(dialog); // 立即拍照
                    break;
            case 1:
                    activity.pickFromGallery(dialog); // 照片库中取
                    break;
            }
    }
}
