/*
 * Caches one subscription row's views: avatar, time, name, position, company, two business icon
 * and text pairs, and a content text.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SubscribeViewHolder {
    public ImageView headView;
    public TextView timeView;
    public TextView nameView;
    public TextView positionView;
    public TextView companyView;
    public ImageView firstBusinessKey;
    public TextView firstBusinessContent;
    public ImageView secondBusinessKey;
    public TextView secondBusinessContent;

    public TextView knowNumView;
}
