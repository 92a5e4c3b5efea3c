/*
 * Caches an editable card row's views, including the member icon and the selection checkbox.
 */
package com.valrivex.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class RenmaiCardViewHolder2{
    ImageView avatarView;
    TextView tagView;
    TextView nameView;
    ImageView memberView;
    TextView positionView;
    TextView companyView;
    CheckBox checkBox;
}
