/*
 * Maps the validity-period spinner choice in BusinessPublishActivity to a day count. The label at
 * the chosen position is stored in deadDay; the ten-, twenty- and thirty-day labels give 10, 20
 * and 30, and the long-term label gives 0.
 */
package com.valrivex.ui.business;

import android.view.View;
import android.widget.AdapterView;

/*
 *  有效期的下拉选择框的监听
 */

class ValidDaysSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BusinessPublishActivity activity;
	
	ValidDaysSpinnerListener(BusinessPublishActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
		activity.deadDay = activity.deadDayOptions.get(position);
		// A label that matches none of the four leaves deadDayIndex at its previous value.
		if (activity.deadDay.equals("十天")) { 
			activity.deadDayIndex = 10;
		} else if (activity.deadDay.equals("二十天")) {
			activity.deadDayIndex = 20;
		} else if (activity.deadDay.equals("三十天")) {
			activity.deadDayIndex = 30;
		} else if (activity.deadDay.equals("长期有效")) {
			activity.deadDayIndex = 0;
		}
		// The spinner is made visible both on a selection and when nothing is selected.
		parent.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		parent.setVisibility(View.VISIBLE);
		
	}

}
