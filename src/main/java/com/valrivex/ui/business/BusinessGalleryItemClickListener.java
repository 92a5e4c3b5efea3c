/*
 * Opens the detail screen for the top pic at this page's position, passing its id as "businessId"
 * and sliding in from the right.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.model.business.BusinessTopPic;
import com.valrivex.utils.AppUtils;

class BusinessGalleryItemClickListener implements View.OnClickListener {
	final BusinessGalleryPagerAdapter adapter;
	private final int position;

	BusinessGalleryItemClickListener(BusinessGalleryPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {

		// The page count comes from the views list, not the pic list. For example, with three
		// views but two pics, a click on position 2 does nothing.
		if (position >= adapter.gallery.galleryList.size()) {
			return;
		}
		Intent intent = new Intent(adapter.gallery.getApplicationContext(),
				BusinessDetailBottomActivity.class);
		AppUtils.logDebug("JML", "id1 = " + ((BusinessTopPic) adapter.gallery.galleryList.get(position)).getId());
		intent.putExtra("businessId", ((BusinessTopPic) adapter.gallery.galleryList.get(position)).getId());
		adapter.gallery.startActivity(intent);
		adapter.gallery.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}
}
