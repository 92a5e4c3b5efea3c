/*
 * Holds the four image slots of one friends_dynamic_release_img_item row.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;

class PhotoHolder {
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
}
