/*
 * Opens RenmaiUserView for the tapped RenmaiUser row of RenmaiRecommend and passes its uid as the
 * "uid" extra.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final RenmaiRecommend recommend;
	RecommendItemClickListener(RenmaiRecommend recommend) {
		this.recommend = recommend;
	}
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		RenmaiUser item = (RenmaiUser) recommend.listView
				.getItemAtPosition(position);
		Intent intent = new Intent(recommend,
				RenmaiUserView.class);
		intent.putExtra("uid", item.getUid());
		recommend.startActivity(intent);
		// Must come right after startActivity, so the slide-in-from-right animation applies to
		// this launch.
		recommend.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
