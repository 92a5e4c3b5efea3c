package com.valrivex.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The gallery's loader: the progress bar shows while the full image loads. Shares ImageLoader's
 * cache and workers.
 */
public class GalleryImageLoader extends ImageLoader {

	public GalleryImageLoader(Context context) {
		super(context);
	}

	public void display(String url, ImageView view, boolean busy, ProgressBar bar) {
		request(url, view, busy, bar);
	}

	public void displayImage(String url, ImageView view, boolean busy, ProgressBar bar) {
		request(url, view, busy, bar);
	}

	/**
	 * Shows the thumbnail at once when it is cached, then loads the full image over it.
	 */
	public void display(String thumbUrl, String url, ImageView view, boolean busy, ProgressBar bar) {
		Bitmap thumb = cache.get(thumbUrl);
		if (thumb != null) {
			view.setImageBitmap(thumb);
		}
		request(url, view, busy, bar);
	}
}
