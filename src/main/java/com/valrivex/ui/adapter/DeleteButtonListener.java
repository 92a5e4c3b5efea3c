/*
 * On a delete tap, sets FriendsPhotos.needReload and opens the delete dialog for the row position
 * stored as an Integer in the tapped view's tag.
 */
package com.valrivex.ui.adapter;

import android.view.View;

import com.valrivex.ui.dynamic.FriendsPhotos;

class DeleteButtonListener implements View.OnClickListener {
    DeleteButtonListener(FriendsDynamicAdapter2 adapter) {
        this.adapter = adapter;
    }

    final FriendsDynamicAdapter2 adapter;

    @Override
    public void onClick(View v) {
        FriendsPhotos.needReload = true;

        int position = (Integer) v.getTag();

        WeiboActions.showDeleteDialog(adapter.context, position);

    }
}
