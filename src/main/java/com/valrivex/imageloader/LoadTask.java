package com.valrivex.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Runs on a loader worker: fetches one image, then posts itself to the main thread to show it,
 * unless the view has been asked for another URL meanwhile.
 */
class LoadTask implements Runnable {
	final ImageLoader loader;
	final String url;
	final View view;
	final ProgressBar bar;
	Bitmap bitmap;

	LoadTask(ImageLoader loader, String url, View view, ProgressBar bar) {
		this.loader = loader;
		this.url = url;
		this.view = view;
		this.bar = bar;
	}

	public void run() {
		if (bitmap != null) {
			if (url.equals(ImageLoader.targets.get(view))) {
				loader.show(view, bitmap, bar);
			}
			return;
		}
		try {
			bitmap = ImageLoader.fetch(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap != null && view != null) {
			loader.handler.post(this);
		}
	}
}
