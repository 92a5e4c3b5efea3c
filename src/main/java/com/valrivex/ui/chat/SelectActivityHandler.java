/*
 * Carries out ChatSelectActivity's follow-up work on the handler's thread, chosen by msg.what.
 * Codes 0 and 1 call back into the activity. Codes 3, 4 and 6 first dismiss the small progress and
 * then leave the screen. Any other code is ignored.
 */
package com.valrivex.ui.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.utils.AppUtils;

/**
 * Handler for ChatSelectActivity
 */
class SelectActivityHandler extends Handler {

	final ChatSelectActivity activity;

	SelectActivityHandler(ChatSelectActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.saveAndRefresh();
			break;
		case 1:
			activity.showDialog();
			break;
		case 3:
			// Code 3 expects a String in msg.obj and returns it as the "message" extra.
			AppUtils.dismissSmallProgress();
			Intent intent = new Intent();
			intent.putExtra("message", (String) msg.obj);
			// A result code of -1 equals Activity.RESULT_OK.
			activity.setResult(-1, intent);
			activity.finish();
			break;
		case 4:
			AppUtils.dismissSmallProgress();
			// Code 4 expects a Conversation in msg.obj and opens ChatMainActivity with its cluster
			// id, name, JSON string and remark.
			Intent chatIntent = new Intent(activity, ChatMainActivity.class);
			// Any live chat screen is finished before the new one starts, and a live settings
			// screen is closed as well.
			if (ChatMainActivity.instance != null
					&& !ChatMainActivity.instance.isFinishing()) {
				ChatMainActivity.instance.finish();
			}
			Conversation conv = (Conversation) msg.obj;
			chatIntent.putExtra("clusterId", conv.getClusterid());
			chatIntent.putExtra("clusterName", conv.getClusterName());
			chatIntent.putExtra("jsonStr", conv.getJsonStr());
			chatIntent.putExtra("remark", conv.getReMark());
			activity.startActivity(chatIntent);
			if (ChatSettingsActivity.instance != null
					&& !ChatSettingsActivity.instance.isFinishing()) {
				ChatSettingsActivity.instance.finish();
			}
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case 6:
			AppUtils.dismissSmallProgress();
			// Code 6 closes the group settings screen through its static instance and then this
			// one.
			ChatGroupSetting.instance.finish();
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		}
	}
}
