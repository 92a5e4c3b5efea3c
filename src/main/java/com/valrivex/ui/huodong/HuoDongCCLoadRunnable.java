/*
 * Builds the full city list: fetches areas with an empty name filter, keys them by title in
 * cityMap, copies the titles into cityKeys sorted by PinyinComparator, then posts message 1 for
 * the handler.
 */
package com.valrivex.ui.huodong;

import com.valrivex.db.bean.Area;
import com.valrivex.db.dao2.IndustryAreaService;
import com.valrivex.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

class HuoDongCCLoadRunnable implements Runnable {
	final HuoDongCCActivity activity;

	HuoDongCCLoadRunnable(HuoDongCCActivity huoDongCCActivity) {
		this.activity = huoDongCCActivity;
	}

	@Override
	public void run() {
		activity.cityNames = (ArrayList<Area>) IndustryAreaService.getAreasByName(activity.context, "");
		for (Area city : activity.cityNames) {
			// Titles are the map keys, so a later area with an equal title replaces an earlier
			// one.
			activity.cityMap.put(city.getTitle(), city);
		}
		Set<String> keySet = activity.cityMap.keySet();
		activity.cityKeys = new String[keySet.size()];
		keySet.toArray(activity.cityKeys);

		Arrays.sort(activity.cityKeys, new PinyinComparator());

		activity.handler.sendEmptyMessage(1);

	}
}
