/*
 * Opens the gallery of the detail screen's large images, starting at the tapped thumbnail.
 */
package com.valrivex.ui.huodong;

import android.os.Bundle;
import android.view.View;

import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;

import java.util.ArrayList;

/**
 * 图片点击事件
 */
class HuoDongDetailImageClickListener implements View.OnClickListener {

	final HuoDongDetailActivity activity;

	HuoDongDetailImageClickListener(HuoDongDetailActivity huoDongDetailActivity) {
		this.activity = huoDongDetailActivity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> imageUrls = activity.getBigImageUrls();

		// Nothing opens when getBigImageUrls returns null.
		if (imageUrls != null) {
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("imageUrls", imageUrls);
			// Thumbnail i was filled from pics.get(i), so the gallery starts at position i.
			bundle.putInt("position", activity.picImageViews.indexOf(v));
			AppUtils.startActivityWithBundle(activity, CommonGalleryActivity.class, bundle);
		}
	}

}
