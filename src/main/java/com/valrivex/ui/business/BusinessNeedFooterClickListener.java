/*
 * Responds to a list item click by opening BusinessDetailBottomActivity with a bare intent that
 * carries no business id, then sets the slide-in transition.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;

class BusinessNeedFooterClickListener implements AdapterView.OnItemClickListener {
    final BusinessNeedActivity activity;

    BusinessNeedFooterClickListener(BusinessNeedActivity businessNeedActivity) {
        this.activity = businessNeedActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity.getApplicationContext(), BusinessDetailBottomActivity.class);
        this.activity.startActivity(intent);
        // The transition is set through the parent activity, so this screen is expected to be
        // embedded in one.
        this.activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
