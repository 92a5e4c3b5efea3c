/*
 * Caches a ranked-group row's icon, title, owner, info and top-marker views.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupRankViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView nameView;
	TextView infoView;
	ImageView topIcon;
}
