/*
 * Serves the gallery's prebuilt image views as pager pages; the page count is the number of views,
 * not the number of pics. instantiateItem refills titles and images for the slots, adds the view
 * for the requested position to the pager and attaches a click listener bound to that position.
 * destroyItem removes the view again, and no state is saved or restored.
 */
package com.valrivex.ui.business;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.business.BusinessTopPic;
import com.valrivex.utils.AppUtils;

class BusinessGalleryPagerAdapter extends PagerAdapter {
	final BusinessGallery gallery;

	BusinessGalleryPagerAdapter(BusinessGallery gallery) {
		this.gallery = gallery;
	}

	// 返回一共有几页
	@Override
	public int getCount() {
		return gallery.views.size();
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		// When galleryList is null or there are no views, nothing is added and null is returned.
		if (gallery.galleryList != null && gallery.views.size() > 0) {

			gallery.imageLoader = new ImageLoader(
					gallery.getApplicationContext());
			// Slots are filled up to the smallest of the pic, title and view counts, so extra
			// views keep whatever image they had.
			for (int i = 0; i < gallery.galleryList.size()
					&& i < gallery.titles.length && i < gallery.views.size(); i++) {
				gallery.titles[i] = ((BusinessTopPic) gallery.galleryList.get(i)).getTitle();
				gallery.imageLoader.displayImage(((BusinessTopPic) gallery.galleryList.get(i))
						.getPtopimg(), ((ImageView) gallery.views.get(i)), false);

			}
			AppUtils.logDebug("msg",
					"imageview size = " + gallery.views.size());

			((ViewPager) container).addView((View) gallery.views.get(position));

			((ImageView) gallery.views.get(position)).setOnClickListener(
					new BusinessGalleryItemClickListener(this, position));

			// The view itself is the page key, which is why isViewFromObject compares by identity.
			return gallery.views.get(position);
		} else {
			return null;
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	@Override
	public void finishUpdate(View container) {

	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {

		AppUtils.logDebug("DDD","arg0 = "+view.toString()+"    arg1 = "+object);
		
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {

		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
