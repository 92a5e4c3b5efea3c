package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one event row, kept in the row's tag.
 */
class ActivityViewHolder {
	LinearLayout backgroundLayout;
	TextView titleView, timeView, addressView, joinCountView;
	ImageView hotView, checkinView, joinIv1, joinIv2, joinIv3;
}
