/*
 * Responds to a list item click by opening BusinessDetailBottomActivity with a bare intent that
 * carries no business id, then sets the slide-in transition.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;

/*
 * listview的监听事件
 */
class BusinessOfferFooterClickListener implements AdapterView.OnItemClickListener {
    final BusinessOfferActivtiy activity;

    BusinessOfferFooterClickListener(BusinessOfferActivtiy businessOfferActivtiy) {
        this.activity = businessOfferActivtiy;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity.getApplicationContext(), BusinessDetailBottomActivity.class);
        this.activity.startActivity(intent);
        // The transition is set through the parent activity, so this screen has to be embedded in
        // one.
        this.activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
