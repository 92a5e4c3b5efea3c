/*
 * Refilters the city list each time the search text changes. It stores the trimmed text as
 * selectedCity, shows the clear icon only while the field has text, fetches areas matching that
 * text, and rebuilds the sorted cityKeys as the initial load does.
 */
package com.valrivex.ui.huodong;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valrivex.db.bean.Area;
import com.valrivex.db.dao2.IndustryAreaService;
import com.valrivex.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

class HuoDongCCTextWatcher implements TextWatcher {

	final HuoDongCCActivity activity;

	HuoDongCCTextWatcher(HuoDongCCActivity huoDongCCActivity) {
		this.activity = huoDongCCActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.selectedCity = activity.searchEdit.getText().toString().trim();
		// This checks the untrimmed text, so a field holding only spaces still shows the clear
		// icon while selectedCity is empty.
		if (TextUtils.isEmpty(s)) {
			activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.searchIcon, null, null, null);
		} else {
			activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.searchIcon, null, activity.clearIcon,
					null);
		}
		activity.cityNames = (ArrayList<Area>) IndustryAreaService.getAreasByName(activity, activity.selectedCity);
		for (Area city : activity.cityNames) {
			activity.cityMap.put(city.getTitle(), city);
		}
		Set<String> keySet = activity.cityMap.keySet();
		activity.cityKeys = new String[keySet.size()];
		keySet.toArray(activity.cityKeys);

		Arrays.sort(activity.cityKeys, new PinyinComparator());
		// Message 1 makes the handler move cityMap into cityIndex and refresh the adapter with
		// cityKeys.
		activity.handler.sendEmptyMessage(1);
	}
}
