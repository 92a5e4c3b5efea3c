/*
 * On code 0, ends the refresh of a RenmaiSelect list. If contactMap has entries, it merges them
 * into cardsById and rebuilds cardItems from contactMap's values before refreshing the adapter.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;

import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.Set;

class RenmaiSelectHandler extends Handler {
    private String[] keys;
    private ArrayList cards;
    final RenmaiSelect select;

    RenmaiSelectHandler(RenmaiSelect select) {
        cards = new ArrayList();
        this.select = select;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                select.listView.onRefreshComplete();

                // A null or empty contactMap leaves cardItems and cardsById unchanged, so the
                // previous results stay shown.
                if (select.contactMap != null && !select.contactMap.isEmpty()) {
                    Set set = select.contactMap.keySet();
                    keys = new String[set.size()];
                    set.toArray(keys);
                    System.out.println(keys);
                    select.cardsById.putAll(select.contactMap);
                    select.cardItems.clear();
                    // cardItems is rebuilt in the map's key iteration order. Each value is cast to
                    // RenmaiCard, so any other value type throws.
                    for (Object la : set) {
                        select.cardItems.add((RenmaiCard) select.contactMap.get(la));
                    }

                    select.adapter.refresh();
                    AppUtils.logDebug(select.logTag, "notifyDataSetChanged");
                    System.out.println("dataArray" + select.cardsById);
                }
                break;

            default:
                break;

        }
    }

}
