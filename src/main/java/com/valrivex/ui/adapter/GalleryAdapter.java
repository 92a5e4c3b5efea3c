/*
 * Feeds a photo gallery, loading each full image through GalleryImageLoader with an optional
 * thumbnail and a progress bar. Whenever the shown position changes, it tells the hosting
 * CommonGalleryActivity to move its page indicator.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ProgressBar;

import com.valrivex.R;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.imageloader.GalleryImageLoader;
import com.valrivex.ui.view.photoview.PhotoView;
import com.valrivex.utils.CommonGalleryActivity;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	/**
	 * Starts at -1 so that the first getView call always updates the indicator.
	 */
	private int selectedPosition = -1;

	/**
	 * May be empty. When it is not, it must have at least as many entries as imageUrls, because
	 * both are read at the same position.
	 */
	private List thumbUrls;

	private List imageUrls;

	private Context context;

	private FriendsDynamic dynamic;

	private GalleryAdapter self;

	private GalleryImageLoader imageLoader;

	public GalleryAdapter(List thumbUrls, List imageUrls, Context context) {
		this.thumbUrls = thumbUrls;
		this.imageUrls = imageUrls;
		this.context = context;
		self = this;
		imageLoader = new GalleryImageLoader(context);
		this.dynamic = dynamic;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// The modulo wraps a position past the end: position 5 with 3 URLs gives index 2, and an
		// empty list throws ArithmeticException.
		return imageUrls.get(position % imageUrls.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The context must be a CommonGalleryActivity, because it is cast to one to move the
	 * indicator.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("position:" + position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_gallery_item, null);
			convertView.setLayoutParams(new Gallery
					.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The view is bound on every call; the indicator update runs once per change.
		{
			ProgressBar bar = (ProgressBar) convertView
					.findViewById(R.id.progressBar1);
			PhotoView imageView = (PhotoView) convertView
					.findViewById(R.id.gallery_image);

			// With thumbnails, the thumbnail and the full image are passed together; without them,
			// only the full image loads.
			if (thumbUrls.size() != 0) {
				imageLoader.display((String) thumbUrls.get(position),
						(String) imageUrls.get(position), imageView, false,
						bar);
			} else {

				imageLoader.display((String) imageUrls.get(position),
						imageView, false, bar);
				System.out.println((String) imageUrls.get(position));
			}
			if (selectedPosition != position) {
				((CommonGalleryActivity) context).selectPoint(position
						% imageUrls.size());
			}

		}
		// Remembered so that rebinding the same position skips the indicator call.
		selectedPosition = position;
		return convertView;
	}

}
