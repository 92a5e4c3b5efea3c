/*
 * Handler for the group detail screen. On what 0 it runs initProgressDialog and then dismisses the
 * small progress indicator; other codes are ignored.
 */
package com.valrivex.ui.chat;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class GroupDetailHandler extends Handler {
	
	final ChatGroupDetialSetting activity;

	GroupDetailHandler(ChatGroupDetialSetting activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.initProgressDialog();
			AppUtils.dismissSmallProgress();
		}
	}
}
