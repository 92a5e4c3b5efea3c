/*
 * Removes a tapped group tag view from groupTagContainer and drops its key from the static
 * selectedGroups collection.
 */
package com.valrivex.ui.dynamic;

import android.view.View;

/**
 * 点击后移除已选项
 * @title ReleaseImageRemoveListener
 */
class ReleaseImageRemoveListener implements View.OnClickListener {
	final FriendsDynamicReleaseActivity activity;
	private final Integer imageKey;

	ReleaseImageRemoveListener(FriendsDynamicReleaseActivity releaseActivity, Integer entry) {
		activity = releaseActivity;
		// imageKey is the entry's key in selectedGroups, fixed when the tag is created.
		imageKey = entry;
	}

	@Override
	public void onClick(View v) {
		activity.groupTagContainer.removeView(v);
		FriendsDynamicReleaseActivity.selectedGroups.remove(imageKey);
	}
}
