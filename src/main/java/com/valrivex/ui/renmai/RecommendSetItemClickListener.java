/*
 * Returns the tapped keyword to the calling activity. The row's tag name goes into an intent as
 * "keyword", which is set as the result with code 0. The screen then finishes with a slide-back
 * transition.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.KeyWord;

class RecommendSetItemClickListener implements AdapterView.OnItemClickListener {
	final RenmaiRecommendSet recommendSet;
	RecommendSetItemClickListener(RenmaiRecommendSet recommendSet) {
		this.recommendSet = recommendSet;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		KeyWord item = (KeyWord) recommendSet.listView.getItemAtPosition(position);

		// This intent is only passed to setResult and is not started here.
		Intent intent = new Intent(recommendSet, RenmaiUserView.class);
		intent.putExtra("keyword", item.getTag_name());

		recommendSet
				.setResult(0, intent);
		recommendSet.finish();
		recommendSet.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
