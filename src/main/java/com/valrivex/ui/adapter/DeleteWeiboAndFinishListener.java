/*
 * Deletes a post known only by its weibo id once the user picks the item in the dialog from
 * WeiboActions.showDeleteAndFinishDialog. It removes the local copy, posts delWeibo with the
 * user's token pair and a reply-ignoring callback, and then closes the hosting Activity.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.valrivex.db.dao2.FriendsService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

 class DeleteWeiboAndFinishListener implements OnClickListener {

	private final Context context;
	/**
	 * A weibo id, not a list position; no in-memory feed list is touched here.
	 */
	private final int id;

	DeleteWeiboAndFinishListener(Context context, final int id) {
		this.context = context;
		this.id = id;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FriendsService.deleteDynamic(context, id);

		RequestParams params = new RequestParams();
		params.put(
				"token",
				LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("weibo_id", id);
		RequestDispatcher.startRequest(
				"Weibo/delWeibo/", params, "POST",
				WeiboActions.noopCallback);
		((Activity) context).finish();
	}

}
