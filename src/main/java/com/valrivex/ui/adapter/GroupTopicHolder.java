/*
 * View holder for a group_topic_item_view row, filled by GroupTopicAdapter. It caches one picture,
 * three text views and two icon images.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupTopicHolder {
    final GroupTopicAdapter adapter;

    GroupTopicHolder(GroupTopicAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView picture;
    TextView name;
    TextView date;
    TextView content;

    ImageView essenceIcon;
    ImageView pinIcon;
}
