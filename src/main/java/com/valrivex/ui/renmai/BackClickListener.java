/*
 * Click handler that closes the card list activity with a left-to-right slide, the reverse of the
 * slide used when screens are opened from it.
 */
package com.valrivex.ui.renmai;

import android.view.View;

import com.valrivex.R;

class BackClickListener implements View.OnClickListener {
    final RenmaiCardListActivity activity;

    BackClickListener(RenmaiCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
    
}
