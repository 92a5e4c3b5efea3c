/*
 * Opens GroupDetailActivity for the group bound to a rank row, passing its id under "gid" in a
 * Bundle, then sets the slide transition.
 */
package com.valrivex.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.GroupModel;
import com.valrivex.ui.group.GroupDetailActivity;
import com.valrivex.utils.AppUtils;

class OpenRankGroupListener implements View.OnClickListener {
	final GroupRankListAdapter adapter;
	private final GroupModel group;

	OpenRankGroupListener(GroupRankListAdapter adapter, GroupModel group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putInt("gid", group.getId());
		AppUtils.startActivityWithBundle(adapter.activity, GroupDetailActivity.class, data);
		// The transition is applied through the parent activity, so the adapter's activity must be
		// hosted in one; a null from getParent() would throw here.
		adapter.activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
