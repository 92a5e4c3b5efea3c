/*
 * Adds the user shown in RenmaiUserMore to the blacklist. It shows a progress indicator, then
 * sends a GET request to Friend/addBlack/ with the login token, secret and the target uid, tagged
 * RENMAI_USER_MORE_BLACK.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class UserMoreBlacklistClickListener implements DialogInterface.OnClickListener {
	final RenmaiUserMore userMore;
	UserMoreBlacklistClickListener(RenmaiUserMore userMore) {
		this.userMore = userMore;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.showSmallProgress(userMore, "加入黑名单中，请稍后！");
		RequestParams params = new RequestParams();
		// getCurrentUser must return a user here; a null user throws before any request is sent.
		params.put("token", LoginUserHolder
				.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		params.put("uid", userMore.uid);
		userMore.sendGetRequest("Friend/addBlack/", params,
				RequestType.RENMAI_USER_MORE_BLACK);
	}
}
