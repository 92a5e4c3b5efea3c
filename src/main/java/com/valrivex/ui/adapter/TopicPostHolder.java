/*
 * View holder for TopicPostAdapter rows. It caches one picture, three text views and two icon
 * images.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicPostHolder {
    final TopicPostAdapter adapter ;
    TopicPostHolder(TopicPostAdapter adapter) { this.adapter = adapter ; }

    ImageView picture ;
    TextView name ;
    TextView date ;
    TextView content ;

    ImageView essenceIcon ;
    ImageView pinIcon ;
}
