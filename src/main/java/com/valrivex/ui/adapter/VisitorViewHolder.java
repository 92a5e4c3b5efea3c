/*
 * Caches one visitor row's avatar, name, position, company and time views.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VisitorViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView positionView;
    public TextView companyView;
    public TextView timeView;
}
