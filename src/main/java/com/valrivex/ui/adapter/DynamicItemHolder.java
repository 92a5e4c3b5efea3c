/*
 * View holder tied to a GroupRecommendAdapter. It caches four text views and two image views for
 * one row.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DynamicItemHolder {

    final GroupRecommendAdapter host;
    TextView title;

    TextView subtitle;
    TextView label;

    TextView footer;
    TextView summary;
    TextView detail;

    ImageView thumbnail;
    ImageView picture;



    DynamicItemHolder(GroupRecommendAdapter host) {
        this.host = host;
    }
}
