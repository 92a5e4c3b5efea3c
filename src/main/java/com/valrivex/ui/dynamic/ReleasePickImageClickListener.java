/*
 * Opens the image picker dialog for the release screen unless nine files are already in
 * uploadParams, in which case a toast states the limit.
 */
package com.valrivex.ui.dynamic;

import android.view.View;

import com.common.view.dialog.ImagePickerDialog;
import com.valrivex.utils.AppUtils;

/**
 * 点击添加一张图片
 * @title ReleasePickImageClickListener
 */
class ReleasePickImageClickListener implements View.OnClickListener {
	final FriendsDynamicReleaseActivity activity;

	ReleasePickImageClickListener(FriendsDynamicReleaseActivity releaseActivity) {
		activity = releaseActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.logDebugLabeled("long", "params.getFiles().size()", Integer.valueOf(FriendsDynamicReleaseActivity.uploadParams.getFiles().size()));
		// The check is for exactly 9, so the picker stays closed at nine files, while 8 files
		// still open it.
		if (9 == FriendsDynamicReleaseActivity.uploadParams.getFiles().size()) {
			AppUtils.showShortToast(activity, "最多上传九张图片");
		} else {
			ImagePickerDialog dialog = ImagePickerDialog.create(activity, activity.pickOptions, activity.uploadTitle, activity.pickerListener);
			dialog.show();
		}
	}
}
