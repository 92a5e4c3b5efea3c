/*
 * Opens GroupDetailActivity for a recommended group, reading its id from the clicked view's tag,
 * where GroupRecommendAdapter stored it.
 */
package com.valrivex.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.group.GroupDetailActivity;
import com.valrivex.utils.AppUtils;

 class OpenRecommendGroupListener implements View.OnClickListener {
	final GroupRecommendAdapter adapter;

	OpenRecommendGroupListener(GroupRecommendAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		// The tag must be an Integer, and unboxing a null tag throws NullPointerException.
		data.putInt("gid", (Integer) v.getTag());
		AppUtils.startActivityWithBundle(adapter.activity, GroupDetailActivity.class, data);
		adapter.activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
