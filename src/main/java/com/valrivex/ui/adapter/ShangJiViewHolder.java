package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one business-opportunity row, kept in the row's tag.
 */
class ShangJiViewHolder {
	LinearLayout imageContainer;
	ImageView imageView, proIconView, image1View, image2View, image3View;
	TextView nameView, companyView, proContentView, dataView, areaView, positionView;
}
