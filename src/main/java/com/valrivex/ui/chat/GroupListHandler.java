package com.valrivex.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.utils.AppUtils;

/**
 * Handler for the group list screen. what 1 opens the chat for the activity's current cluster, and
 * what 3 reloads the groups and toggles the empty view.
 */
class GroupListHandler extends Handler {

	final ChatGroupListActivity activity;

	GroupListHandler(ChatGroupListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			AppUtils.dismissSmallProgress();
			Bundle b = msg.getData();
			Intent intent = new Intent(activity, ChatMainActivity.class);
			intent.putExtra("remark", 1);
			intent.putExtra("clusterId", activity.clusterId);
			intent.putExtra("clusterName", activity.clusterName);
			// The sender must put jsonStr in the message data; getString returns null when the key
			// is missing.
			intent.putExtra("jsonStr", b.getString("jsonStr"));
			activity.startActivity(intent);
			// The list screen closes once the chat is opened, and the slide transition is applied
			// to that change.
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}

		if (msg.what == 3) {
			AppUtils.dismissSmallProgress();
			// The list is refilled in place, since only the adapter is notified and it is not
			// rebuilt.
			activity.groups.clear();

			activity.groups.addAll(GroupService.getGroupUsers(
					activity.context3, ""));
			if (activity.groups != null && activity.groups.size() >= 0) {
				activity.groupAdapter.notifyDataSetChanged();
			}

			// For example zero groups shows emptyLayout, and one or more hides it.
			if (activity.groups.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}else{
				activity.emptyLayout.setVisibility(View.GONE);
			}
		}

	}
}
