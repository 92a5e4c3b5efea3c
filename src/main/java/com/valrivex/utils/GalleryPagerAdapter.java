package com.valrivex.utils;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.valrivex.R;
import com.valrivex.ui.view.photoview.PhotoView;

/**
 * One zoomable page per image URL of the gallery. With thumbnails, each page shows its thumbnail
 * until the full image arrives. The shown page moves the dots.
 */
class GalleryPagerAdapter extends PagerAdapter {

	final CommonGalleryActivity activity;

	GalleryPagerAdapter(CommonGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(activity).inflate(R.layout.common_gallery_item, null);
		ProgressBar bar = (ProgressBar) page.findViewById(R.id.progressBar1);
		PhotoView imageView = (PhotoView) page.findViewById(R.id.gallery_image);
		// A non-empty smallImageUrls must line up index for index with imageUrls.
		if (activity.smallImageUrls.size() != 0) {
			activity.imageLoader.display((String) activity.smallImageUrls.get(position),
					(String) activity.imageUrls.get(position), imageView, false, bar);
		} else {
			activity.imageLoader.display((String) activity.imageUrls.get(position), imageView, false, bar);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		activity.selectPoint(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
