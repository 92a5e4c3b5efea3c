/*
 * Keeps the search box's clear icon in step with its text. After each edit, an empty box shows
 * only the search icon on the left, and any text adds the clear icon on the right.
 */
package com.valrivex.ui.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valrivex.R;

class GroupAllTextWatcher implements TextWatcher {
	
	final GroupAllActivity activity;
	
	GroupAllTextWatcher(GroupAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			
			activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
					.getDrawable(R.drawable.search_bar_icon_normal), null, null,
					null);
		} else {
			// Drawables are passed in the order left, top, right, bottom, so the clear icon goes
			// in the right slot.
			activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
					.getDrawable(R.drawable.search_bar_icon_normal), null, activity.getResources()
					.getDrawable(R.drawable.search_clear), null);
		}

	}

}
