/*
 * Opens RenmaiUserView for the tapped RenmaiUser row of RenmaiMaybeKnow, passing its uid as the
 * "uid" extra.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;

class RenmaiMaybeKnowItemClickListener implements AdapterView.OnItemClickListener {
	final RenmaiMaybeKnow maybeKnow;
	RenmaiMaybeKnowItemClickListener(RenmaiMaybeKnow maybeKnow) {
		this.maybeKnow = maybeKnow;
	}
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		RenmaiUser item = (RenmaiUser) maybeKnow.listView
				.getItemAtPosition(position);
		Intent intent = new Intent(maybeKnow,
				RenmaiUserView.class);
		intent.putExtra("uid", item.getUid());
		maybeKnow.startActivity(intent);
		// Called right after startActivity so the slide-in-from-right animation replaces the
		// default one for this launch.
		maybeKnow.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
