/*
 * Completes WeiboActions.publishWeibo once the server answers. It clears the request parameters
 * and parses the saved dynamic. When parsing succeeds, it stamps the dynamic with the current
 * month and day, saves it locally, and puts it in place of the placeholder at the head of each
 * feed list. It then sends empty message 3 to the handler.
 */
package com.valrivex.ui.adapter;

import android.content.Context;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.parser.FriendsParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.HttpResponseHandler;
import com.valrivex.web.RequestParams;

class SaveWeiboCallback extends HttpResponseHandler {
	private final RequestParams params;

	SaveWeiboCallback(Context context, RequestParams params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onResponse(String msg) {
		this.params.clear();
		FriendsDynamic obj = FriendsParser
				.parseDynamic(msg);
		if (obj != null) {
			obj.setMonth(AppUtils.monthOfTimestamp(System
					.currentTimeMillis() + ""));
			obj.setDay(AppUtils.dayOfMonth(System
					.currentTimeMillis() + ""));
			FriendsService.saveDynamic(
					AppConfig.appContext, obj);

			// Weibo id 0 marks the placeholder inserted by publishWeibo, which is dropped only
			// while it is still first; get(0) requires the list to be non-empty.
			if (((FriendsDynamic) AppConfig.dynamicList.get(0))
					.getWeiboId() == 0)
				AppConfig.dynamicList.remove(0);

			if (AppConfig.secondaryDynamicList != null)
				if (((FriendsDynamic) AppConfig.secondaryDynamicList.get(0))
						.getWeiboId() == 0)
					AppConfig.secondaryDynamicList
							.remove(0);

			AppConfig.dynamicList.add(0, obj);
			if (AppConfig.secondaryDynamicList != null)
				AppConfig.secondaryDynamicList.add(0, obj);
			getHandler().sendEmptyMessage(3);
		}
	}

}
