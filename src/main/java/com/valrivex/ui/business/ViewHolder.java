/*
 * Caches one list row's child views, so BusinessInfoAdapter looks them up once per inflated row.
 */
package com.valrivex.ui.business;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	ImageView picView;
	ImageView needView;
	ImageView upView;
	TextView titleView;
	TextView nameView;
	TextView timeView;
	TextView locationView;
	ImageView vipView;

}
