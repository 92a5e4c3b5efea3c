/*
 * Updates the feedback screen from background work. Message 1 ends the submit with a success toast
 * and closes the screen. Message 2 shows the bitmap delivered in msg.obj. Message 3 decodes the
 * picture at imagePath, rotates it with BitmapHelper and shows it. feedbackImage and imagePath are
 * static fields of FeedbackActivity, shared with this handler.
 */
package com.valrivex.ui.more;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;
import com.valrivex.web.BitmapHelper;

import java.io.IOException;

class FeedbackHandler extends Handler {
	final FeedbackActivity activity;
	FeedbackHandler(FeedbackActivity activity) { this.activity = activity; }
	
    @Override
    public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
            	AppUtils.dismissSmallProgress();
            	AppUtils.showShortToast(activity, "提交成功");
            	activity.finish();
                break;
            case 2:
            	
            	if (msg.obj!=null){
            		System.out.println("设置图像到界面");
            		FeedbackActivity.feedbackImage.setImageBitmap((Bitmap) msg.obj);
            	}
                break;
                
            case 3://显示图片
                    try {
                    	// The image is loaded only while the view is still empty, so a bitmap
                    	// already set by message 2 is not replaced.
                    	if (FeedbackActivity.feedbackImage.getDrawable()==null)
                    	FeedbackActivity.feedbackImage.setImageBitmap(BitmapHelper.rotateImage(FeedbackActivity.imagePath,AppUtils.decodeSampledBitmap(FeedbackActivity.imagePath)));
                    } catch (IOException e) {
                            e.printStackTrace();
                    }
                    break;
            }
    }

}
