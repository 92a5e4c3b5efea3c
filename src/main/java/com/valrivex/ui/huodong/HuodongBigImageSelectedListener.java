/*
 * Moves the focused dot indicator to the newly selected gallery position.
 */
package com.valrivex.ui.huodong;

import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

class HuodongBigImageSelectedListener implements AdapterView.OnItemSelectedListener {

	final HuodongBigImage image;

	HuodongBigImageSelectedListener(HuodongBigImage huodongBigImage) {
		this.image = huodongBigImage;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		AppUtils.logDebug(image.tag, position + "");
		// Resets the previous dot before lighting the new one, then records position; e.g. moving
		// from 2 to 3 turns dot 2 normal and dot 3 focused.
		image.dotViews.get(image.selectedIndex).setImageResource(R.drawable.dot_normal);
		image.dotViews.get(position).setImageResource(R.drawable.dot_focused);
		image.selectedIndex = position;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
