package com.valrivex.ui.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Gallery strip over the picked photos' thumbnail Drawables. The last one is the add tile, and
 * every tile takes its size.
 */
class PhotoGalleryAdapter extends BaseAdapter {

	private Context context;
	private ArrayList thumbnails;

	PhotoGalleryAdapter(Context context, ArrayList thumbnails) {
		this.context = context;
		this.thumbnails = thumbnails;
	}

	@Override
	public int getCount() {
		return thumbnails.size();
	}

	@Override
	public Object getItem(int position) {
		return thumbnails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable((Drawable) thumbnails.get(position));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = ((Drawable) thumbnails.get(thumbnails.size() - 1)).getIntrinsicHeight();
		imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
		return imageView;
	}
}
