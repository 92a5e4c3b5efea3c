/*
 * Holds a participant row's title, count and six avatar slots, so RenmaiActivityListAdapter can
 * reuse them.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RenmaiActivityViewHolder {
	TextView title;
	ImageView joinAvatar0;
	ImageView joinAvatar1;
	ImageView joinAvatar2;
	ImageView joinAvatar3;
	ImageView joinAvatar4;
	ImageView joinAvatar5;
	TextView joinCount;
}
