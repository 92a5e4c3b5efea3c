/*
 * Caches one member tile's avatar, name and delete-badge views for reuse.
 */
package com.valrivex.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupMemberViewHolder{
	ImageView avatarView;
	TextView nameView;
	ImageView deleteView;
}
