/*
 * Opens GroupDetailActivity as gid for the group whose id the adapter stored as the tag of a
 * post's source line. Only posts from a group get that line.
 */
package com.valrivex.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.valrivex.ui.group.GroupDetailActivity;
import com.valrivex.utils.AppUtils;

class GroupClickListener implements View.OnClickListener{
	private final FriendsDynamicAdapter adapter;

	public GroupClickListener(FriendsDynamicAdapter
			adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		int gid=(Integer) v.getTag();
		Bundle bundle=new Bundle();
		bundle.putInt("gid", gid);
		AppUtils.startActivityWithBundle(adapter.context, GroupDetailActivity.class, bundle);
	}

}
