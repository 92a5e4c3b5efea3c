/*
 * Keeps a card's group and the shared selection maps in step with its checkbox. The position comes
 * from the checkbox tag. Checking assigns the static groupId and moves the card from
 * unselectedCardMap to selectedCardMap; unchecking sets group 0 and moves it back. checkedStates
 * is updated last, so later getView calls restore the box.
 */
package com.valrivex.ui.adapter;

import android.widget.CompoundButton;

import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.ui.renmai.RenmaiCardGroupItemList;

class RenmaiCardCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    final RenmaiCardAdapter2 adapter;

    RenmaiCardCheckListener(RenmaiCardAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (Integer) buttonView.getTag();
        if (isChecked) {

            ((RenmaiCard) adapter.cards.get(position)).setGroup(RenmaiCardGroupItemList.groupId);

            RenmaiCardGroupItemList.unselectedCardMap.remove(position);
            RenmaiCardGroupItemList.selectedCardMap.put(position, (RenmaiCard) adapter.cards.get(position));
        } else {
            ((RenmaiCard) adapter.cards.get(position)).setGroup(0);
            RenmaiCardGroupItemList.selectedCardMap.remove(position);
            RenmaiCardGroupItemList.unselectedCardMap.put(position, (RenmaiCard) adapter.cards.get(position));
        }
        adapter.checkedStates.put(position, isChecked);
        buttonView.setChecked(isChecked);
    }

}
