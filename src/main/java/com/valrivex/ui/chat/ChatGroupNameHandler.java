/*
 * Handles messages for the group-name screen: message 0 hides the small progress indicator, then
 * closes this screen and the open group-settings screen together.
 */
package com.valrivex.ui.chat;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class ChatGroupNameHandler extends Handler {
	final ChatGroupName activity;

	ChatGroupNameHandler(ChatGroupName activity) {
		this.activity = activity;
	}

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
        	AppUtils.dismissSmallProgress();
            activity.finish();
            ChatGroupSetting.instance.finish();
            break;
        }
    }
}
