/*
 * Opens the profile screen of the member whose row was tapped, passing the member's uid as the
 * "uid" extra and sliding the new screen in from the right.
 */
package com.valrivex.ui.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.ui.renmai.RenmaiUserView;

class GroupMemberDetailItemClickListener implements OnItemClickListener {

	final GroupMemberDetail detail;
	
	GroupMemberDetailItemClickListener(GroupMemberDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are offset by one from members, so position 1 maps to members.get(0); the offset
		// assumes one row above the first member.
		RenmaiUser user = detail.members.get(position - 1);

		int uid = user.getUid();

		Intent intent = new Intent(detail.context, RenmaiUserView.class);

		intent.putExtra("uid", uid);

		detail.startActivity(intent);
		detail.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}
}
