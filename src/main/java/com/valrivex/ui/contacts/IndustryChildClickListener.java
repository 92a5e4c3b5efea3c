/*
 * Handles a tap on a sub-industry in the industry picker. The tap records the chosen id and title
 * on the activity, and the activity's sourceTag decides what happens next. Tags 1 to 4 return the
 * choice to the calling screen and close the picker. Tag 5 saves the choice on the server instead.
 * Any other tag only records the selection.
 */
package com.valrivex.ui.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.valrivex.R;
import com.valrivex.ui.business.BusinessPublishActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.more.ModifyBaseInfoActivity;
import com.valrivex.ui.renmai.RenmaiIndustry;
import com.valrivex.ui.renmai.RenmaiVip;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.List;
import java.util.Map;

class IndustryChildClickListener implements  ExpandableListView.OnChildClickListener{
	final SelIndustryActivity activity;

	IndustryChildClickListener(SelIndustryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// The id and title lists were built in the same group and child order in onCreate, so the
		// same two positions index matching entries.
		activity.selectedId = (Integer) ((Map) ((List) activity.childIds
				.get(groupPosition)).get(childPosition)).get("id");
		activity.selectedName = (String) ((Map)((List) activity.childItems
				.get(groupPosition)).get(childPosition)).get("C_TITLE");
		
		// Result code 0 marks a real choice; a back exit returns 1 instead.
		if (activity.sourceTag == 1) {
			Intent intent = new Intent(activity, RenmaiVip.class);
			intent.putExtra("id", activity.selectedId);
			activity.setResult(0, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
		}else if(activity.sourceTag == 2){
			Intent intent = new Intent(activity,BusinessPublishActivity.class);
			// Only this caller gets the title, and it gets it under the key "city".
			intent.putExtra("city", activity.selectedName);
			intent.putExtra("id", activity.selectedId);
			activity.setResult(0, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
		
		}
	// Tags 1 and 2 leave the screen and have already finished, so checking tags 3 to 5 next does
	// no harm.
	if(activity.sourceTag == 3){
		Intent intent = new Intent(activity,RenmaiIndustry.class);
		intent.putExtra("id", activity.selectedId);
		activity.setResult(0, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
	}
	if(activity.sourceTag == 4){
		Intent intent = new Intent(activity,ModifyBaseInfoActivity.class);
		intent.putExtra("id", activity.selectedId);
		intent.putExtra("name", activity.selectedName);
		activity.setResult(0, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
	}
	if(activity.sourceTag == 5){// saves the chosen industry on the server
		AppUtils.showSmallProgress(activity, "行业设置中...");
		RequestParams r = new RequestParams();
		r.put("token", LoginUserHolder.getCurrentUser().getToken());
		r.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// The server reply arrives in SelIndustryActivity.onResponse, which stores the industry
		// and leaves the screen.
		r.put("industry_t", activity.selectedId.intValue());
		activity.sendPostRequest("Account/setIndustry/", r,
				RequestType.SEL_INDUSTRY);
		
	}
		// Returning true tells the list the click was handled.
		return true;
	}
}
