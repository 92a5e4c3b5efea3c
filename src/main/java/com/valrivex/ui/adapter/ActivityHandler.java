/*
 * Refreshes the list for ActivityRenmaiAdapter: a message with what 0 calls notifyDataSetChanged
 * on this handler's looper thread, and any other code is ignored.
 */
package com.valrivex.ui.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 更新Listview
 * 
 */
class ActivityHandler extends Handler {
	final ActivityRenmaiAdapter outerAdapter;

	ActivityHandler(ActivityRenmaiAdapter activityRenmaiAdapter) {
		outerAdapter = activityRenmaiAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			outerAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
