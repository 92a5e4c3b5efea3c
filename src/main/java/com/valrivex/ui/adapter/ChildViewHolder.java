/*
 * Holds one child row's title view and background layout, so recycled rows skip view lookups.
 */
package com.valrivex.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder {
    TextView titleView;
    LinearLayout layout;
}
