/*
 * Click handler that opens the RenmaiAdd screen from the card list activity. It then sets a
 * right-to-left slide on that same activity.
 */
package com.valrivex.ui.renmai;

import android.view.View;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

class AddCardClickListener implements View.OnClickListener {
    final RenmaiCardListActivity activity;

    AddCardClickListener(RenmaiCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityPlain(activity, RenmaiAdd.class);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
}
