/*
 * Click handler that opens the ChatGroupName screen from the group settings activity, passes the
 * group's clusterId and clusterName as extras, and slides the new screen in from the right.
 */
package com.valrivex.ui.chat;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;

class ChatGroupNameOpener implements View.OnClickListener {

	final ChatGroupSetting settings;

	ChatGroupNameOpener(ChatGroupSetting chatgroupsetting) {
		settings = chatgroupsetting;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(settings.context, ChatGroupName.class);
		intent.putExtra("clusterId", settings.clusterId);
		intent.putExtra("clusterName", settings.clusterName);
		settings.startActivity(intent);
		settings.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
