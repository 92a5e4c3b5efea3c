/*
 * Holds the views of one row in the list of already extended contacts, so getView looks them up
 * once per inflated row.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 已扩展人脉列表holder
 */
class RenmaiKnownHolder {
	ImageView avatar;
	TextView uname;
	TextView vip;
	TextView position;
	TextView location;
	TextView company;
	TextView num;
	LinearLayout business;
}
