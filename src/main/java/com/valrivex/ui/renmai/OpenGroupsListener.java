/*
 * Click handler for the side panel's settings row. It opens RenmaiCardGroups from the fragment's
 * host activity with a right-to-left slide.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;

class OpenGroupsListener implements View.OnClickListener {
    final RenmaiCardLeftFragment fragment;

    OpenGroupsListener(RenmaiCardLeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), RenmaiCardGroups.class);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
}
