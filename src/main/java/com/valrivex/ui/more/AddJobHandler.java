/*
 * Handles only message 1, the job-save result. It shows msg.obj as a short toast, flags the person
 * card for a refresh, hides the small progress indicator and closes the job form.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class AddJobHandler extends Handler {
	final AddJobActivity activity;
	AddJobHandler(AddJobActivity activity) { this.activity = activity; }
    @Override 
    public void handleMessage(Message msg) { 
            super.handleMessage(msg); 
            switch (msg.what) { 
            	case 1:
            		// msg.obj must not be null here, because toString is called on it directly.
            		AppUtils.showShortToast(activity.activityContext, msg.obj.toString()); // 结果提示 
            		PersonCard.needRefreshUserFile = true;
            		AppUtils.dismissSmallProgress();
        			activity.finish();
            		break;
            } 
    } 
}
