/*
 * Opens the detail screen for a tapped card row. The row view's tag holds the card's index in
 * fragment.cardItems. The card's group is set to 0 in the database, RenmaiCardView is started with
 * the card's uid, and CardListFragment.handlingChanged is raised.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.utils.AppUtils;

class CardItemClickListener implements View.OnClickListener {
    final CardListFragment fragment;

    CardItemClickListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; any other tag type throws a ClassCastException, and a null
        // tag throws on unboxing.
        int position = (int) v.getTag();
        AppUtils.logDebug("RenmaiCardContent", "" + position);
        AppUtils.logDebug("RenmaiCardContent", "newCardList size--->" + fragment.cardItems.size());
        RenmaiCardDao.updateCardGroup(fragment.getActivity(), fragment.cardItems.get(position).getId(), 0);
        Intent intent2 = new Intent(CardListFragment.activityContext, RenmaiCardView.class);
        intent2.putExtra("uid", fragment.cardItems.get(position).getUid());
        CardListFragment.activityContext.startActivity(intent2);
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        CardListFragment.handlingChanged = true;
    }
}
