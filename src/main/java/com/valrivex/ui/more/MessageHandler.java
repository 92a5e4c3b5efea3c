package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

/**
 * Code 1 shows obj, the message parsed from a reply. Other codes do nothing.
 */
class MessageHandler extends Handler {

	final DetailMessageActivity activity;

	MessageHandler(DetailMessageActivity activity) {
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
