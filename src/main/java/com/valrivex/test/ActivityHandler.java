package com.valrivex.test;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

/**
 * Code 1 shows obj, the message parsed from a reply. Other codes do nothing.
 */
class ActivityHandler extends Handler {

	final AaaModelActivity activity;

	ActivityHandler(AaaModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			AppUtils.showShortToast(activity, msg.obj.toString());
		}
	}
}
