/*
 * Click listener that opens the group creator's profile. It reads the creator uid from the loaded
 * groupDetail and starts RenmaiUserView with it as the uid extra.
 */
package com.valrivex.ui.group;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.renmai.RenmaiUserView;

//创建者的详细信息
class GroupDetailCreatorClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;

	GroupDetailCreatorClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Relies on groupDetail and its creator already being set by the detail load.
		int  dUid = activity.groupDetail.getCreator().getUid();
		Intent intent = new Intent(activity.context, RenmaiUserView.class);
		intent.putExtra("uid", dUid);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
