/*
 * Caches a feed row's child views, so getView looks them up once per inflated row rather than on
 * every bind.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	LinearLayout favorCommentsLayout;
	ImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView deleteView;
	LinearLayout commentButton;
	LinearLayout favorButton;
	LinearLayout contentLayout;
	LinearLayout imagesLayout;
}
