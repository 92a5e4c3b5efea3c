/*
 * Returns the tapped city to the caller: the row's key is a city title, which is looked up in
 * cityIndex; the area's title and area id are then put into the result intent with result code
 * 200, and the activity finishes.
 */
package com.valrivex.ui.huodong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.db.bean.Area;
import com.valrivex.utils.AppUtils;

class HuoDongCCItemClickListener implements AdapterView.OnItemClickListener {

	final HuoDongCCActivity activity;

	HuoDongCCItemClickListener(HuoDongCCActivity huoDongCCActivity) {
		this.activity = huoDongCCActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		String key = (String) activity.listView.getItemAtPosition(position);
		Area area = activity.cityIndex.get(key);
		Intent intent = new Intent();
		intent.putExtra("title", area.getTitle());
		AppUtils.logDebug(HuoDongCCActivity.TAG, area.getTitle());
		intent.putExtra("id", area.getArea_id());
		activity.setResult(200, intent);
		activity.finish();
	}

}
