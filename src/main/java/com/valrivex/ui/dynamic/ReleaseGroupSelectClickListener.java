/*
 * Opens GroupSelectActivity for a result with request code 100, so the release activity's result
 * handling must check that code to receive its result.
 */
package com.valrivex.ui.dynamic;

import android.content.Intent;
import android.view.View;

import com.valrivex.ui.group.GroupSelectActivity;

/**
 * 打开群列表
 * @title ReleaseGroupSelectClickListener
 */
class ReleaseGroupSelectClickListener implements View.OnClickListener {
	final FriendsDynamicReleaseActivity activity;

	ReleaseGroupSelectClickListener(FriendsDynamicReleaseActivity releaseActivity) {
		activity = releaseActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, GroupSelectActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
