/*
 * Each date wheel of the job form gets its own instance. rangeKey decides whether the new index
 * sets the start year, start month, end year or end month. The full range text is then rebuilt
 * into timeView.
 */
package com.valrivex.ui.more;

import com.valrivex.utils.wheel.OnWheelChangedListener;
import com.valrivex.utils.wheel.WheelView;

class JobDateRangeListener implements OnWheelChangedListener {
	final AddJobActivity activity;
	private final String rangeKey;

	JobDateRangeListener (AddJobActivity activity, String tag) {
		this.activity = activity;
		this.rangeKey = tag;
	}

	@Override
	public void onChanged (WheelView wheel, int oldValue, int newValue) {
		// An unknown key changes no field, but the text is still rebuilt from the current values.
		if (rangeKey.equals("s_y")) {
			activity.beginYear = activity.startYears[newValue];
		} else if (rangeKey.equals("s_m")) {
			activity.beginMonth = activity.months[newValue];
		} else if (rangeKey.equals("e_y")) {
			activity.endYear = activity.endYears[newValue];
		} else if (rangeKey.equals("e_m")) {
			activity.endMonth = activity.months[newValue];
		}

		// 拼接结果显示
		String endString = activity.endYear.equals("至今") ? activity.endYear : new StringBuilder(String.valueOf(activity.endYear)).append(
				"-").append(activity.endMonth).toString();
		// When the end year is the 至今 entry, the end month is left out. Otherwise, start 2010 and
		// 03 with end 2012 and 07 gives "2010-03 至 2012-07".
		String input = new StringBuilder(String.valueOf(activity.beginYear)).append("-").append(activity.beginMonth).append(" 至 ").append(
				endString).toString();

		activity.timeView.setText(input);

	}

}
