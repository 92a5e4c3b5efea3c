/*
 * Keeps the date, thumbnail area, text and count views of one photo timeline row.
 */
package com.valrivex.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.ui.view.BlogTextView;

class PhotosItemHolder {
	TextView dayText;
	TextView monthText;
	LinearLayout photosLayout;
	BlogTextView contentText;
	TextView countText;
}
