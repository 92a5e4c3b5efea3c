/*
 * View holder for one group_select_item row. GroupSelectAdapter fills it and stores it as the
 * row's tag.
 */
package com.valrivex.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class GroupSelectHolder {

    final GroupSelectAdapter adapter;

    ImageView picture;
    TextView title;
    TextView name;
    TextView info;

    ImageView topBadge;
    CheckBox checkBox;

    GroupSelectHolder(GroupSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
