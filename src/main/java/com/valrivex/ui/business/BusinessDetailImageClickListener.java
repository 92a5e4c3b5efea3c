/*
 * Opens the shared gallery for a tapped detail image. Each click rebuilds the activity's big and
 * small URL lists from the detail's images in the same order, so index i in both lists is the same
 * picture. Both lists go to CommonGalleryActivity together with the tapped view's tag as the
 * starting position.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.model.business.BusinessDetail;
import com.valrivex.model.business.BusinessDetailImage;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;

class BusinessDetailImageClickListener implements View.OnClickListener {
	final BusinessDetailTopActivity activity;
	private final BusinessDetail detail;

	BusinessDetailImageClickListener(BusinessDetailTopActivity activity,
			BusinessDetail detail) {
		this.activity = activity;
		this.detail = detail;
	}

	public void onClick(View v) {
		// Both lists are cleared first, so repeated taps do not append duplicate URLs.
		activity.bigImageList.clear();
		activity.smallImageList.clear();
		for (int i = 0; i < detail.getImgs().size(); i++) {
			activity.bigImageList.add(((BusinessDetailImage) detail.getImgs().get(i)).getBigpic());
			activity.smallImageList.add(((BusinessDetailImage) detail.getImgs().get(i)).getSmallpic());
		}

		// The view's tag must hold an Integer index into the image lists; unboxing a missing tag
		// throws NullPointerException.
		int id = (Integer) v.getTag();

		Intent intent = new Intent(activity.getApplicationContext(),
				CommonGalleryActivity.class);
		AppUtils.logDebug("XXX",
				"urlBigs的大小 = " + activity.bigImageList.size()
						+ "     urlSmails = " + activity.smallImageList.size());
		intent.putStringArrayListExtra("imageUrls", activity.bigImageList);
		intent.putStringArrayListExtra("SmallImageUrls",
				activity.smallImageList);
		intent.putExtra("position", id);
		activity.startActivity(intent);
		activity.getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
