/*
 * Plain holder for one business row's three image views and two text views; it has no behavior.
 */
package com.valrivex.ui.business;

import android.widget.ImageView;
import android.widget.TextView;

class BusinessViewHolder {
    ImageView actionIcon;
    ImageView verifiedIcon;
    ImageView thumbnail;
    TextView detailText;
    TextView titleText;

    BusinessViewHolder() {
    }
}
