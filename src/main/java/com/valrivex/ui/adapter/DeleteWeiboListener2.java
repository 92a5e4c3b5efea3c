/*
 * Deletes the entry at position in AppConfig.dynamicList after the user picks the item in the
 * dialog from WeiboActions.showDeleteDialog. It deletes the post locally by weibo id and sends a
 * delWeibo POST whose reply is ignored. It then removes the entry from the list and refreshes
 * AppConfig.dynamicAdapter.
 */
package com.valrivex.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

 class DeleteWeiboListener2 implements OnClickListener {
	private final int position;
	private final Context context;

	DeleteWeiboListener2(final int position, Context context) {
		this.position = position;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dynamic is read before the list changes, so its weibo id is available for both the
		// local and the remote delete.
		FriendsDynamic dynamic = (FriendsDynamic) AppConfig.dynamicList
				.get(position);
		FriendsService.deleteDynamic(context,
				dynamic.getWeiboId());
		RequestParams params = new RequestParams();

		params.put(
				"token",
				LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("weibo_id", dynamic.getWeiboId());
		RequestDispatcher.startRequest(
				"Weibo/delWeibo/", params, "POST",
				WeiboActions.noopCallback);
		AppConfig.dynamicList.remove(position);
		AppConfig.dynamicAdapter
				.notifyDataSetChanged();
	}
}
