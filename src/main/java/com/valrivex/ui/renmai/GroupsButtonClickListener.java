/*
 * Tapping the bound view calls RenmaiCardGroups.initProgressDialog; the tapped view itself is not
 * used.
 */
package com.valrivex.ui.renmai;

import android.view.View;

class GroupsButtonClickListener implements View.OnClickListener {
    final RenmaiCardGroups groups;

    GroupsButtonClickListener(RenmaiCardGroups groups) {
        this.groups = groups;
    }

    @Override
    public void onClick(View v) {
        groups.initProgressDialog();
    }
}
