/*
 * Holds the seven views of a contact row, so RenmaiCardAdapter reuses them on recycled rows.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RenmaiCardViewHolder {
	TextView catalogView;
	TextView nameView;
	TextView positionView;
	TextView companyView;
	ImageView avatarView;
	ImageView memberView;
	TextView tagView;
}
