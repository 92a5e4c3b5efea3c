/*
 * On a like tap, reads the row position from the view's Integer tag and has WeiboActions toggle
 * the like for that entry of the adapter's dynamics list.
 */
package com.valrivex.ui.adapter;

import android.view.View;

class FavorButtonListener2 implements View.OnClickListener {
    FavorButtonListener2(FriendsDynamicAdapter2 adapter) {
        this.adapter = adapter;
    }

    final FriendsDynamicAdapter2 adapter;

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        WeiboActions.toggleFavorInList(position, adapter.dynamics, adapter.context,
                adapter);
    }
}
