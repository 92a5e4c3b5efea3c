/*
 * Opens RenmaiUserView for a tapped row in RenmaiNearby and passes that row's uid as the "uid"
 * extra.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.db.bean.RenmaiUser;

class NearbyItemClickListener implements AdapterView.OnItemClickListener {
	final RenmaiNearby nearby;
	NearbyItemClickListener(RenmaiNearby nearby) {
		this.nearby = nearby;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The cast assumes every row the list view returns is a RenmaiUser; any other type throws
		// ClassCastException.
		RenmaiUser item = (RenmaiUser) nearby.listView
				.getItemAtPosition(position);
		Intent intent = new Intent(nearby,
				RenmaiUserView.class);
		intent.putExtra("uid", item.getUid());
		nearby.startActivity(intent);
	}

}
