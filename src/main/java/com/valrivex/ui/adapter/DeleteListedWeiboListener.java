/*
 * Runs when the user picks the delete item in the dialog from WeiboActions.showDeleteListDialog,
 * for the entry at position in AppConfig.secondaryDynamicList. It finishes the hosting Activity
 * and deletes the dynamic locally by weibo id. It then posts delWeibo with the current user's
 * token pair and a callback that ignores the reply. Finally it removes the entry and refreshes
 * AppConfig.secondaryDynamicAdapter.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

 class DeleteListedWeiboListener implements OnClickListener {

	private final Context context;
	private final int position;

	DeleteListedWeiboListener(Context context, final int position) {
		this.context = context;
		this.position = position;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) context).finish();
		FriendsDynamic dynamic = (FriendsDynamic) AppConfig.secondaryDynamicList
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

		// The entry is removed by index only after its weibo id has been read for both deletes.
		AppConfig.secondaryDynamicList
				.remove(position);
		AppConfig.secondaryDynamicAdapter
				.notifyDataSetChanged();
	}
}
