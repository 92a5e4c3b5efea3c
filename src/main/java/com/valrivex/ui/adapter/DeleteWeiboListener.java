/*
 * Handles the delete control, which the adapter attaches only to posts whose uid matches the
 * current user. It sets FriendsPhotos.needReload and hands the post's weibo id to
 * WeiboActions.showDeleteAndFinishDialog.
 */
package com.valrivex.ui.adapter;

import android.view.View;

import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.ui.dynamic.FriendsPhotos;

class DeleteWeiboListener implements View.OnClickListener{

	private final FriendsDynamicAdapter adapter;

	public DeleteWeiboListener(FriendsDynamicAdapter adapter,FriendsDynamic dynamic) {
		this.adapter = adapter;
		this.dynamic = dynamic;
	}

	private final FriendsDynamic dynamic;

	@Override
	public void onClick(View v) {
		FriendsPhotos.needReload=true;
		WeiboActions.showDeleteAndFinishDialog(adapter.context, dynamic.getWeiboId());
	    
	}
}
