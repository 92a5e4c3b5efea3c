/*
 * Opens the detail screen for a tapped row of the all-business list. The row's BusinessInfo is
 * read back from the list view, its id travels as the "businessId" extra to
 * BusinessDetailBottomActivity, and the slide-in animation is set on the hosting parent activity
 * rather than on this one.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.utils.AppUtils;

class BusinessAllItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessAllActivity activity;

	BusinessAllItemClickListener(BusinessAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		BusinessInfo info = (BusinessInfo) activity.listView
				.getItemAtPosition(position);


		Intent intent = new Intent(activity.getApplicationContext(),
				BusinessDetailBottomActivity.class);
		AppUtils.logDebug("JML", "id1 = " + info.getId());
		intent.putExtra("businessId", info.getId());
		activity.startActivity(intent);
		activity.getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
