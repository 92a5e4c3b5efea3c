/*
 * Opens RenmaiUserView for the tapped RenmaiUser row of RenmaiSearchActivity, passing its uid as
 * the "uid" extra.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final RenmaiSearchActivity searchActivity;
	SearchItemClickListener(RenmaiSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		RenmaiUser item = (RenmaiUser) searchActivity.listView
				.getItemAtPosition(position);

		Intent intent = new Intent(searchActivity,
				RenmaiUserView.class);
		intent.putExtra("uid", item.getUid());
		searchActivity.startActivity(intent);
		// Must follow startActivity directly so the slide-in-from-right transition applies to this
		// launch.
		searchActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
