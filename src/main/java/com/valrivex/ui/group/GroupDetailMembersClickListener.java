/*
 * Click listener that opens GroupMemberDetail for the full member list, passing the activity's
 * current groupId as the gid extra, with a right-to-left slide.
 */
package com.valrivex.ui.group;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;

//查看更多成员
class GroupDetailMembersClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;
	
	GroupDetailMembersClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GroupMemberDetail.class);
		intent.putExtra("gid", activity.groupId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
