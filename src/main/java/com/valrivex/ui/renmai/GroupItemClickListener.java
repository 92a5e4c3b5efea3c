/*
 * Forwards a tap on a group row to RenmaiCardGroups.onGroupClick with the raw adapter position,
 * unchanged.
 */
package com.valrivex.ui.renmai;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final RenmaiCardGroups groups;

    GroupItemClickListener(RenmaiCardGroups groups) {
        this.groups = groups;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        groups.onGroupClick(position);
    }
}
