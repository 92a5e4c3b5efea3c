/*
 * Opens the detail screen for a row of the static CardListFragment.cardList, chosen by the item's
 * type. Items of type "card" go to RenmaiCardView with only the uid. Every other type, null
 * included, goes to RenmaiUserView with the uid, the type and the remark name.
 */
package com.valrivex.ui.renmai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.utils.AppUtils;

class CardListItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        AppUtils.logDebug("RenmaiCardContent", "------position------" + position);
        // The offset of one allows for one header row above the list: position 1 reads index 0. A
        // tap at position 0 would ask for index -1 and throw.
        RenmaiCard item = (RenmaiCard) CardListFragment.cardList.get(position - 1);
        // Calling equals on the literal keeps a null type from throwing; such items take the user
        // branch.
        if ("card".equals(item.getType())) {
            intent = new Intent(CardListFragment.activityContext, RenmaiCardView.class);
            intent.putExtra("uid", item.getUid());
            CardListFragment.activityContext.startActivity(intent);
            ((Activity) CardListFragment.activityContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            intent = new Intent(CardListFragment.activityContext, RenmaiUserView.class);
            intent.putExtra("uid", item.getUid());
            intent.putExtra("type", item.getType());
            AppUtils.logDebugLabeled("long", "item.getRemark_name()", item.getRemark_name());
            intent.putExtra("remark", item.getRemark_name());
            CardListFragment.activityContext.startActivity(intent);
            ((Activity) CardListFragment.activityContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
