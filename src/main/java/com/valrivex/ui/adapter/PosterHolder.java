/*
 * Holds the five image slots of one upload_poster_item row.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;

class PosterHolder {
    public ImageView img5;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
}
