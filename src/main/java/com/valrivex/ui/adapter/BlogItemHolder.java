/*
 * Holds the avatar, name, content, time and photo views of one blog row.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.ui.view.BlogTextView;

class BlogItemHolder {
	ImageView avatar;
	TextView name;
	BlogTextView content;
	TextView time;
	ImageView photo;
}
