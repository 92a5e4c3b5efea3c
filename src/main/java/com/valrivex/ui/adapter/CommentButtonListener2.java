/*
 * On a comment-button tap, passes the adapter's context, the tapped view and the whole dynamics
 * list to WeiboActions.openDynamicComments.
 */
package com.valrivex.ui.adapter;

import android.view.View;

class CommentButtonListener2 implements View.OnClickListener {
    CommentButtonListener2(FriendsDynamicAdapter2 adapter) {
        this.adapter = adapter;
    }

    final FriendsDynamicAdapter2 adapter;

    @Override
    public void onClick(View v) {

        WeiboActions.openDynamicComments(adapter.context, v, adapter.dynamics);

    }
}
