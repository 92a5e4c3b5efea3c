/*
 * Click handler for GroupRecommendAdapter rows. It opens GroupDetailActivity with the clicked
 * view's tag passed as the "gid" int extra.
 */
package com.valrivex.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.group.GroupDetailActivity;
import com.valrivex.utils.AppUtils;

class GroupIdClickListener implements View.OnClickListener {

    final GroupRecommendAdapter host;

    GroupIdClickListener(GroupRecommendAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The view's tag must be a non-null Integer; unboxing a null tag throws.
        args.putInt("gid", (Integer) v.getTag());
        AppUtils.startActivityWithBundle(host.activity, GroupDetailActivity.class, args);
        // The slide animation is set on the parent activity, so host.activity must have a parent.
        host.activity.getParent().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }
}
