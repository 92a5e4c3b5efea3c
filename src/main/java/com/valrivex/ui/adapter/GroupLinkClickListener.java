/*
 * On a tap on the group source link, reads the group id from the view's Integer tag and opens
 * GroupDetailActivity with it under "gid".
 */
package com.valrivex.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.valrivex.ui.group.GroupDetailActivity;
import com.valrivex.utils.AppUtils;

class GroupLinkClickListener implements View.OnClickListener {
    GroupLinkClickListener(FriendsDynamicAdapter2 adapter) {
        this.adapter = adapter;
    }

    final FriendsDynamicAdapter2 adapter;

    @Override
    public void onClick(View v) {
        int gid = (Integer) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("gid", gid);
        AppUtils.startActivityWithBundle(adapter.context, GroupDetailActivity.class, bundle);
    }
}
