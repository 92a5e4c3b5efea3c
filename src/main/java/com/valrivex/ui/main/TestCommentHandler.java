package com.valrivex.ui.main;

import android.os.Handler;
import android.os.Message;

import com.valrivex.app.AppConfig;

/**
 * Code 1 follows a comment list handed to the shared comment view, which then renders it into the
 * activity's comment layout.
 */
class TestCommentHandler extends Handler {

	final TestCommentActivity activity;

	TestCommentHandler(TestCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			AppConfig.commentView.renderComments(activity.commentLayout);
		}
	}
}
