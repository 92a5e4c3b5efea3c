/*
 * Opens the detail screen for a tapped row of the user's own business list. It passes the row id
 * as "businessId" plus a "mine" extra valued "mine", which the all-business listener does not
 * send. The slide animation is set on this activity itself.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.utils.AppUtils;

class BusinessMineItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessMineActivity activity;

	BusinessMineItemClickListener(BusinessMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		BusinessInfo info = (BusinessInfo) activity.listView
				.getItemAtPosition(position);

		Intent intent = new Intent(activity.getApplicationContext(),
				BusinessDetailBottomActivity.class);
		AppUtils.logDebug("VVV", "id11111111111111 = " + info.getId());
		intent.putExtra("businessId", info.getId());

		Bundle bundle = new Bundle();
		bundle.putString("mine", "mine");

		intent.putExtras(bundle);
		activity.startActivity(intent);

		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
