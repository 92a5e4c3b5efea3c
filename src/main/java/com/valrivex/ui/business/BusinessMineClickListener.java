/*
 * When a row's action icon is clicked, starts a BusinessValidateThread with this listener and the
 * tapped view, whose tag carries that row's BusinessInfo.
 */
package com.valrivex.ui.business;

import android.view.View;

class BusinessMineClickListener implements View.OnClickListener {
    final BusinessMineAdapter adapter;

    BusinessMineClickListener(BusinessMineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new BusinessValidateThread(this, v).start();
    }
}
