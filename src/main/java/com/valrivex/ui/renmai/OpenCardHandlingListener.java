/*
 * Opens the RenmaiCardHandling screen from the card list with a slide-in-from-right transition.
 * The start goes through the static CardListFragment.activityContext, which must be an Activity
 * for the cast to hold, while the animation is set on the fragment's own activity.
 */
package com.valrivex.ui.renmai;

import android.app.Activity;
import android.view.View;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

class OpenCardHandlingListener implements View.OnClickListener {
    final CardListFragment fragment;

    OpenCardHandlingListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityPlain((Activity) CardListFragment.activityContext, RenmaiCardHandling.class);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
