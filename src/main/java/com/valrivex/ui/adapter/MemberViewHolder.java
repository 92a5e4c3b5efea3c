/*
 * Caches the views of one member row, including the selection checkbox.
 */
package com.valrivex.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
	TextView catalogText;
	TextView nameText;
	TextView positionText;
	CheckBox checkBox;
	ImageView avatarImage;
}
