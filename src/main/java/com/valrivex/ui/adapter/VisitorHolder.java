/*
 * Caches a recent-visitor row's avatar and four text views for VisitorAdapter to rebind.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 其他的最近来访者
 * 
 */
class VisitorHolder {
	public TextView nameText;
	public TextView timeText;
	public TextView companyText;
	public TextView positionText;
	public ImageView avatarImage;
}
