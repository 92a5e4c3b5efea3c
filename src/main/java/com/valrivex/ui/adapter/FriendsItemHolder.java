/*
 * Groups the views of one friends row, from avatar and name to favor, comment and delete controls,
 * so a row can be reused.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendsItemHolder {
	public LinearLayout container;
	public ImageView avatar;
	public ImageView icon;
	public TextView nameText;
	public TextView timeText;
	public ImageView image;
	public TextView favorCount;
	public TextView commentCount;
	public TextView deleteText;
}
