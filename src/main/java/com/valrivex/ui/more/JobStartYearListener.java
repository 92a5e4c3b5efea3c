/*
 * Rebuilds the end-year wheel whenever the start year changes. End years run from the chosen year
 * up to startYear, followed by a 至今 entry, and the end wheel is reset to its first item.
 */
package com.valrivex.ui.more;

import com.valrivex.utils.wheel.ArrayWheelAdapter;
import com.valrivex.utils.wheel.OnWheelChangedListener;
import com.valrivex.utils.wheel.WheelView;

class JobStartYearListener implements OnWheelChangedListener {
	final AddJobActivity activity;
	private final int startYear;

	JobStartYearListener (AddJobActivity activity, int startYear) {
		this.activity = activity;
		this.startYear = startYear;
	}

	@Override
	public void onChanged (WheelView wheel, int oldValue, int newValue) {
		String selectedYear = activity.startYears[newValue];

		// Example: startYear 2015 and a chosen 2012 give interval 3, so endYears becomes 2012,
		// 2013, 2014, 2015 and 至今, five entries.
		int interval = startYear - Integer.parseInt(selectedYear);
		if (interval < 1) {
			interval = 0;
		}
		// A chosen year equal to or later than startYear leaves only that single year, with no 至今
		// entry.
		if (interval != 0) {
			// 构造 结束 年份数组
			activity.endYears = new String[interval + 2];// 间隔内的年份再加上一个 至今
			for (int i = 0; i < (interval + 1); i++) {
				int j = Integer.parseInt(selectedYear) + i;
				activity.endYears[i] = new StringBuilder(String.valueOf(j)).append("").toString();
			}
			activity.endYears[interval + 1] = "至今";
		} else {
			activity.endYears = new String[1];
			activity.endYears[0] = selectedYear;
		}

		activity.endYearWheel.setAdapter(new ArrayWheelAdapter<String>(activity.endYears));
		activity.endYearWheel.setCurrentItem(0); // currentItem 设置成0
	}
}
