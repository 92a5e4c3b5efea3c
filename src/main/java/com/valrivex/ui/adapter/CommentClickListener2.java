/*
 * On a tap on a comment row, passes the adapter's context and the tapped row view to
 * WeiboActions.handleCommentClick.
 */
package com.valrivex.ui.adapter;

import android.view.View;

class CommentClickListener2 implements View.OnClickListener {
    CommentClickListener2(FriendsDynamicAdapter2 adapter) {
        this.adapter = adapter;
    }

    final FriendsDynamicAdapter2 adapter;

    @Override
    public void onClick(View v) {
        WeiboActions.handleCommentClick(adapter.context, v);
    }
}
