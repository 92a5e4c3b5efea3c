/*
 * Item-click listener holding a RenmaiSelect reference; its callback does no work when a row is
 * tapped.
 */
package com.valrivex.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

class RenmaiSelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RenmaiSelect select;

    RenmaiSelectItemClickListener(RenmaiSelect select) {
        this.select = select;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {

    }
}
