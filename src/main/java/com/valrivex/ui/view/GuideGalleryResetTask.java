/*
 * Timer task that clears the gallery activity's needsReload flag once, then cancels itself.
 */
package com.valrivex.ui.view;

import java.util.TimerTask;

class GuideGalleryResetTask extends TimerTask {

	final GuideGallery gallery;
	
	GuideGalleryResetTask(GuideGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.imageActivity.needsReload = false;
		this.cancel();
	}
}
