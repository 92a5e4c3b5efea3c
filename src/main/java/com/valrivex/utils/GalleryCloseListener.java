package com.valrivex.utils;

import android.view.View;

import com.valrivex.R;

/**
 * Closes the gallery with the same slide-out as the back key.
 */
class GalleryCloseListener implements View.OnClickListener {

	final CommonGalleryActivity activity;

	GalleryCloseListener(CommonGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
