/*
 * Finishes CommonCommentActivity once a comment action completes. Both messages hide the small
 * progress indicator and close the screen. Only message 1 first sets the global
 * AppConfig.commentRefresh flag; message 2 leaves it as it was.
 */
package com.valrivex.ui.main;

import android.os.Handler;
import android.os.Message;

import com.valrivex.app.AppConfig;
import com.valrivex.utils.AppUtils;

class CommentResultHandler extends Handler {
	final CommonCommentActivity activity;

	CommentResultHandler(CommonCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			AppConfig.commentRefresh = true;
			AppUtils.dismissSmallProgress();
			AppUtils.logDebugLabeled("long", "Constant.commentRefresh111",
					AppConfig.commentRefresh);
			activity.finish();
			break;
		case 2:
			AppUtils.dismissSmallProgress();
			AppUtils.logDebugLabeled("long", "Constant.commentRefresh222",
					AppConfig.commentRefresh);

			activity.finish();
			break;
		default:
			break;
		}

	}

}
