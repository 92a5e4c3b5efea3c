/*
 * Handles taps on the ranking list by taking the tapped row's RecommendBean from the list view.
 * getItemAtPosition takes the same position that the list reports, so no offset is needed.
 */
package com.valrivex.ui.group;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valrivex.model.group.RecommendBean;

class GroupRankItemClickListener implements OnItemClickListener {
	
	final GroupRankActivity activity;
	
	GroupRankItemClickListener(GroupRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		RecommendBean bean = (RecommendBean) activity.listView
				.getItemAtPosition(position);// 传入列表view,返回点击的条目对象，已经封装好的类
	}

}
