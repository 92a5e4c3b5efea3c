/*
 * Opens CommonGalleryActivity at the tapped thumbnail, passing every full-size picurl as
 * imageUrls, every app image URL as SmallImageUrls and the tapped index as position.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;

import java.util.ArrayList;
import java.util.List;

class ImageClickListener implements View.OnClickListener{

	private final List<FriendsInfoImage> images;
	private final int position;
	private final Context context;
	public ImageClickListener(List<FriendsInfoImage> images,
			int position,
			Context context){
		
		this.images = images;
		this.position = position;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		ArrayList<String> imageUrls = new ArrayList();
		// Both lists follow the order of images, so index i names the same picture in each and
		// position indexes both.
		for (FriendsInfoImage image : images) {
			imageUrls.add(image.getPicurl());
		}
		ArrayList<String> smallImageUrls = new ArrayList();
		for (FriendsInfoImage image : images) {
			smallImageUrls.add(image.getAppIma());
		}
		bundle.putStringArrayList("imageUrls", imageUrls);
		bundle.putStringArrayList("SmallImageUrls", smallImageUrls);
		bundle.putInt("position", position);
		AppUtils
				.startActivityWithBundle((Activity) context,
						CommonGalleryActivity.class, bundle);
	}

}
