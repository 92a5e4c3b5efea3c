/*
 * Opens BusinessDetailBottomActivity for the tapped row, passing that row's id under the
 * "businessId" extra, and sets the slide-in transition on this activity.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.utils.AppUtils;

class BusinessNeedItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessNeedActivity activity;

    BusinessNeedItemClickListener(BusinessNeedActivity businessNeedActivity) {
        this.activity = businessNeedActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The row comes from the list view by click position, not from businessInfos, and it must
        // be a BusinessInfo for the cast to succeed.
        BusinessInfo businessInfo = (BusinessInfo) this.activity.listView.getItemAtPosition(i);
        Intent intent = new Intent(this.activity.getApplicationContext(), BusinessDetailBottomActivity.class);
        AppUtils.logDebug("JML", "id1 = " + businessInfo.getId());
        intent.putExtra("businessId", businessInfo.getId());
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
