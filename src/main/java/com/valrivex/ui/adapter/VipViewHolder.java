/*
 * Caches a row's avatar, tag, name, position, city and company views, plus the container for
 * business entries.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class VipViewHolder {
	ImageView avatarView;
	TextView tagView;
	TextView nameView;
	TextView positionView;
	TextView cityView;
	TextView companyView;
	LinearLayout businessContainer;
}
