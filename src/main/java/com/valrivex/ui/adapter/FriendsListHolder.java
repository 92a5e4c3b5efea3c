/*
 * Keeps the views of one friend dynamic row so FriendsListAdapter can rebind a recycled row
 * without new lookups.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendsListHolder {
	LinearLayout contentLayout;
	TextView nameText;
	TextView timeText;
	LinearLayout commentsLayout;
	ImageView avatar;
	LinearLayout imagesLayout;
	LinearLayout favorButton;
	LinearLayout commentButton;
	TextView deleteText;
}
