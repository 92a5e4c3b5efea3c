/*
 * Keeps the title and indicator dots in step with the pager. Each selection stores the new index,
 * shows its title, returns the previously focused dot to normal and focuses the new one.
 * currentPosition remembers that last focused dot and starts at 0.
 */
package com.valrivex.ui.business;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrivex.R;

class BusinessGalleryPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final BusinessGallery gallery;
	private int currentPosition;

	BusinessGalleryPageChangeListener(BusinessGallery gallery) {
		this.gallery = gallery;
		currentPosition = 0;
	}

	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		gallery.currentIndex = position;
		gallery.titleText.setText(gallery.titles[gallery.currentIndex]);
		((View) gallery.dots.get(currentPosition)).setBackgroundResource(R.drawable.business_dot_normal);
		((View) gallery.dots.get(position)).setBackgroundResource(R.drawable.business_dot_focused);
		currentPosition = position;
	}

}
