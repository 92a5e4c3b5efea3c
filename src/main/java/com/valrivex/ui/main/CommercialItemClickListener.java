/*
 * Opens a screen for a tapped row of CommercialActivity's list. Row 0 opens BusinessActivity with
 * a slide-in-from-right animation. Row 2 opens HuoDongActivity with the default transition. Any
 * other row does nothing.
 */
package com.valrivex.ui.main;

import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.ui.business.BusinessActivity;
import com.valrivex.ui.huodong.HuoDongActivity;
import com.valrivex.utils.AppUtils;

class CommercialItemClickListener implements AdapterView.OnItemClickListener {
	final CommercialActivity activity;

	CommercialItemClickListener(CommercialActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		if (position == 0) {//商务
			AppUtils.startActivityPlain(activity,BusinessActivity.class);
			// Called right after starting the activity, because overridePendingTransition applies
			// to the transition just requested.
			activity.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}
		else if (position == 2) {//活动
			AppUtils.startActivityPlain(activity, HuoDongActivity.class);
		}

	}
}
