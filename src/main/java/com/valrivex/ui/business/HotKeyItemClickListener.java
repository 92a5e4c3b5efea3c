/*
 * Opens BusinessDetailBottomActivity for the tapped row of the hot-keyword results, passing the
 * item's id under "businessId", then plays a slide-in-from-right transition.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.utils.AppUtils;

class HotKeyItemClickListener implements AdapterView.OnItemClickListener {
	final ShowHotKeyBusiness activity;
	
	HotKeyItemClickListener(ShowHotKeyBusiness activity) {
		this.activity = activity;
	}

	/*
	 * 跳转到详细商机界面，传递该商机的主键id，供查询显示该商机详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The lookup goes through the list view, so the position counts any header rows, which the
		// adapter's own indices do not.
		BusinessInfo item = (BusinessInfo) activity.listView.getItemAtPosition(position);
				
		Intent intent = new Intent(activity.getApplicationContext(), BusinessDetailBottomActivity.class);
		AppUtils.logDebug("JML", "id1 = "+ item.getId());
		intent.putExtra("businessId",item.getId());
		activity.startActivity(intent);
		// The transition is set right after startActivity so that it applies to this launch.
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
