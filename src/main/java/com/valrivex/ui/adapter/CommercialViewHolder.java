/*
 * Caches the icon and the two text views of one menu row.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommercialViewHolder {

	ImageView iconImage;
	TextView contentText;
	TextView nameText;
}
