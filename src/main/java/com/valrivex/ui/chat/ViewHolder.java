/*
 * Holds the four views of one group-list row, so a recycled row skips repeated findViewById
 * lookups.
 */
package com.valrivex.ui.chat;

import android.widget.FrameLayout;
import android.widget.TextView;

class ViewHolder {
	
	FrameLayout iconContainer;
	TextView nameView;
	TextView leaderView;
	TextView memberCountView;
	final GroupListAdapter adapter;

	ViewHolder(GroupListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
