/*
 * Click handler for a group button in the side panel. It highlights the button, loads that group's
 * cards from the local database and sets the title. It then shows or hides the empty placeholder
 * and sends code 2 so the handler shows the cards.
 */
package com.valrivex.ui.renmai;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.utils.AppUtils;

class GroupClickListener implements View.OnClickListener {
    final RenmaiCardLeftFragment fragment;

    GroupClickListener(RenmaiCardLeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is the group's index in fragment.groups, set by showGroups. The two lists must
        // stay in the same order.
        int index = (Integer)v.getTag();
        fragment.selectLayout((LinearLayout)v);
        fragment.cards = RenmaiCardDao.getCardsByGroup(fragment.getActivity(), ((RenmaiCardGroup)fragment.groups.get(index)).getGroup_id());
        AppUtils.logDebug("dataArrayCache======================", fragment.cards.size()+"");
        RenmaiCardListActivity.titleText.setText(((RenmaiCardGroup)fragment.groups.get(index)).getTitle());
        if(fragment.cards==null || fragment.cards.size()==0){
            CardListFragment.hiddenLayout.setVisibility(ViewGroup.VISIBLE);
        }else{
            CardListFragment.hiddenLayout.setVisibility(ViewGroup.GONE);
        }
        fragment.handler.sendEmptyMessage(2);
    }
    
}
