/*
 * Timer task that clears the gallery activity's firstLoad flag once, then cancels itself so it
 * never repeats.
 */
package com.valrivex.ui.view;

import java.util.TimerTask;

class CommonGuideResetTask extends TimerTask {

	final CommonGuideGallery gallery;
	
	CommonGuideResetTask(CommonGuideGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.imageActivity.firstLoad = false;
		this.cancel();
	}
}
