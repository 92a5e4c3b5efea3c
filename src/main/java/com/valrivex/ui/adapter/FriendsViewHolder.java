/*
 * Holds the child views of one inflated list row so that recycled rows skip findViewById. The
 * adapter stores it as the row's tag.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendsViewHolder {
    TextView name;
    TextView time;
    ImageView avatar;
    LinearLayout content;
    LinearLayout favorComments;
    LinearLayout images;
    LinearLayout favorButton;
    LinearLayout commentButton;
    TextView deleteButton;
}
