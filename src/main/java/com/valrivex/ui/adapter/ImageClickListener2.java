/*
 * Opens CommonGalleryActivity at the clicked image of a post. Full-size and small URL lists are
 * built from the same FriendsInfoImage list, so both have the same length and order, and the
 * clicked index is passed with them. WeiboActions.createImageView attaches one listener per
 * thumbnail.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;

import java.util.ArrayList;
import java.util.List;

class ImageClickListener2 implements OnClickListener {

	private final List images;
	private final int position;
	private final Context context;
	ImageClickListener2(List images, int position, Context context) {
		this.images = images;
		this.position = position;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		ArrayList<String> imageList = new ArrayList<String>();
		// images must hold only FriendsInfoImage objects; any other element fails the unchecked
		// cast inside this loop.
		for (FriendsInfoImage img : (List<FriendsInfoImage>) images) {
			imageList.add(img.getPicurl());
		}
		ArrayList<String> SmallImageList = new ArrayList<String>();
		for (FriendsInfoImage img : (List<FriendsInfoImage>) images) {
			SmallImageList.add(img.getAppIma());
		}
		b.putStringArrayList("imageUrls", imageList);
		b.putStringArrayList("SmallImageUrls", SmallImageList);
		b.putInt("position", position);
		AppUtils.startActivityWithBundle((Activity) context,
				CommonGalleryActivity.class, b);
	}
}
