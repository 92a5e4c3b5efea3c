/*
 * Click listener bound to one group member that opens that member's profile, passing the uid to
 * RenmaiUserView with a slide in from the right.
 */
package com.valrivex.ui.group;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.GroupMember;
import com.valrivex.ui.renmai.RenmaiUserView;

//查看成员信息
class GroupDetailMemberClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;
	/**
	 * Fixed at construction, so each member view needs its own listener instance.
	 */
	private final GroupMember member;

	GroupDetailMemberClickListener(GroupDetailActivity activity, GroupMember member) {
		this.activity = activity;
		this.member = member;
	}
	
	@Override
	public void onClick(View v) {
		int  dUid = member.getUid();
		Intent intent = new Intent(activity.context, RenmaiUserView.class);
		intent.putExtra("uid", dUid);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
