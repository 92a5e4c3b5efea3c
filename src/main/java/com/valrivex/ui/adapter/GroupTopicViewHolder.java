/*
 * Caches a topic row's picture, text, name, date and origin views, plus its two marker icons.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupTopicViewHolder {
	ImageView picView;
	TextView nameView;
	TextView dateView;
	ImageView essenceIcon;
	ImageView topIcon;
	TextView originView;
	TextView contentView;
}
