/*
 * Each run moves the gallery index on over three pages, for example 2 becomes (2 + 1) % 3 = 0,
 * while holding the view pager's lock, then posts message 1 so the gallery handler shows that
 * page.
 */
package com.valrivex.ui.business;

import android.os.Message;

class BusinessGalleryAutoScroller implements Runnable {
	final BusinessGallery gallery;

	// 实现Runnable接口
	BusinessGalleryAutoScroller(BusinessGallery gallery) {
		this.gallery = gallery;
	}

	public void run() {
		synchronized (gallery.viewPager) {
			System.out.println("currentItem: " + gallery.currentIndex);
			gallery.currentIndex = (gallery.currentIndex + 1)
					% 3;// 获得下一个要显示页的索引
			Message message = new Message();
			message.what = 1;
			gallery.handler6.sendMessage(message);
		}
	}
}
