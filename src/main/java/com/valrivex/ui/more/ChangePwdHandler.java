/*
 * Reports a password change result. Message 1 is success: it shows a fixed toast and closes the
 * screen. Message 2 shows the failure text from msg.obj and leaves the screen open.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class ChangePwdHandler extends Handler {
	final ChangePwdActivity activity;
	ChangePwdHandler(ChangePwdActivity activity) { this.activity = activity; }
    @Override 
    public void handleMessage(Message msg) { 
            super.handleMessage(msg); 
            switch (msg.what) { 
            case 1: 
            	AppUtils.showShortToast(activity, "密码修改成功，下次请用新密码登陆！");
                activity.finish(); 
                break; 
            case 2: 
            	AppUtils.showShortToast(activity, msg.obj.toString()); // 结果提示
                break; 
            } 
    } 
}
