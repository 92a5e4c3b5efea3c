/*
 * Item-click listener that starts BusinessDetailBottomActivity with no extras, unlike
 * RecommendItemClickListener, then sets the slide transition on BusinessRecommendActivity itself.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;

/**
 *  点击商机后的跳转
 */

class RecommendNavigateListener implements AdapterView.OnItemClickListener {
	final BusinessRecommendActivity activity;
	
	RecommendNavigateListener(BusinessRecommendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int i, long id) {
		Intent intent1 = new Intent(activity.getApplicationContext(),BusinessDetailBottomActivity.class);
		activity.startActivity(intent1);
		activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}

}
