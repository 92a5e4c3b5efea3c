/*
 * Closes RenmaiUserMore with a push-up transition when a message with what 0, 1 or 2 arrives.
 * Other values leave the screen open.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

import com.valrivex.R;

class UserMoreHandler extends Handler {

	final RenmaiUserMore userMore;
	UserMoreHandler(RenmaiUserMore userMore) {
		this.userMore = userMore;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// overridePendingTransition right after finish makes the push-up animation replace the
			// default exit.
			userMore.finish();
			userMore.overridePendingTransition(R.anim.push_up,
					R.anim.push_up_out);
			break;
		case 2:
			userMore.finish();
			userMore.overridePendingTransition(R.anim.push_up,
					R.anim.push_up_out);
			userMore.finish();
			break;
		case 0:
			userMore.finish();
			userMore.overridePendingTransition(R.anim.push_up,
					R.anim.push_up_out);
			break;
		}
	}
}
