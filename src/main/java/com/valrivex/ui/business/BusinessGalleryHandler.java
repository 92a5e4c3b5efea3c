/*
 * Applies gallery events on the main thread. Code 3 makes a new image loader, fills titles and
 * images, then installs a fresh pager adapter and page change listener. Code 1, posted by the auto
 * scroller, moves the pager to currentIndex.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.business.BusinessTopPic;

class BusinessGalleryHandler extends Handler {
	final BusinessGallery gallery;

	BusinessGalleryHandler(BusinessGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 3 fills titles and images per top pic, up to the number of slots that
		// titles and views hold.
		case 3:

			if (gallery.galleryList != null) {

				gallery.imageLoader = new ImageLoader(
						gallery.getApplicationContext());
				for (int i = 0; i < gallery.galleryList.size()
						&& i < gallery.titles.length && i < gallery.views.size(); i++) {
					gallery.titles[i] = ((BusinessTopPic) gallery.galleryList.get(i)).getTitle();
					gallery.imageLoader.displayImage(((BusinessTopPic) gallery.galleryList.get(i))
							.getPtopimg(), ((ImageView) gallery.views.get(i)), false);

				}
			}
			// The adapter and listener are installed even when galleryList is null, so the pager
			// still gets its page count from the views list.
			gallery.viewPager.setAdapter(new BusinessGalleryPagerAdapter(
					gallery));
			gallery.viewPager.setOnPageChangeListener(new BusinessGalleryPageChangeListener(gallery));

			break;
		case 1:

			// Changing the selected page fires the page change listener, which updates the title
			// text and the dots.
			gallery.viewPager.setCurrentItem(gallery.currentIndex);

			break;
		default:
			break;
		}
	}
}
