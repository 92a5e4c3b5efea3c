/*
 * Holds the views of one VIP list row so RenmaiVipAdapter2 finds them once per inflated row.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * VIP列表holder
 */
class RenmaiVipHolder {
	ImageView avatar;
	TextView tag;
	TextView name;
	TextView position;
	TextView city;
	TextView company;
	LinearLayout business;
}
