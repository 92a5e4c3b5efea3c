/*
 * Caches a rank row's icon, title, name and info views.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupRankItemHolder {
	ImageView iconView;
	TextView titleView;
	TextView nameView;
	TextView infoView;
}
