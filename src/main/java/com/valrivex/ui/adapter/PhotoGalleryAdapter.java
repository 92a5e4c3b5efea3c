/*
 * Supplies full-screen gallery pages, loading each photo URL with a progress bar and telling the
 * hosting FriendsPhotoGalleryActivity which page is shown. The context must be that activity,
 * because getView casts it.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valrivex.R;
import com.valrivex.imageloader.GalleryImageLoader;
import com.valrivex.ui.dynamic.FriendsPhotoGalleryActivity;
import com.valrivex.ui.dynamic.PhotoGalleryItem;

import java.util.List;

public class PhotoGalleryAdapter extends BaseAdapter {

	private List items;
	private Context context;
	private PhotoGalleryAdapter self;
	long lastClickTime = 0;
	private GalleryImageLoader imageLoader;

	public PhotoGalleryAdapter(List items, Context cxt) {
		this.items = items;
		context = cxt;
		self = this;
		imageLoader = new GalleryImageLoader(cxt);
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Wraps the index by the list size, so index 7 of 5 items gives item 2.
	 */
	public Object getItem(int index) {
		return items.get(index % items.size());
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		System.out.println("position:" + position);
		// A view is inflated only when none is recycled, and it is sized to fill the gallery.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.friends_photos_gallery_item, null);
			view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
		}
		ProgressBar loading = (ProgressBar) view.findViewById(R.id.progressBar1);
		ImageView galleryImageView = (ImageView) view.findViewById(R.id.gallery_image);
		imageLoader.displayImage(((PhotoGalleryItem) items.get(position)).image.getPicurl(), galleryImageView, false, loading);
		System.out.println("ftime:" + lastClickTime);
		System.out.println(" System.currentTimeMillis()：" + System.currentTimeMillis());
		System.out.println("f-c:" + (lastClickTime - System.currentTimeMillis()));
		// only report the page when views are not requested in quick succession
		if (System.currentTimeMillis() - lastClickTime > 200) {
			System.out.println("position2222:" + position);
			FriendsPhotoGalleryActivity ac = (FriendsPhotoGalleryActivity) context;
			ac.onPageSelected(position % items.size());
		}
		lastClickTime = System.currentTimeMillis();
		return view;
	}
}
