/*
 * Deletes the relation given by userMore.relationId. After showing a progress indicator, it POSTs
 * relationId with the login token and secret to Card/delRelation/, tagged RENMAI_USER_MORE_DELETE.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class UserMoreDeleteClickListener implements DialogInterface.OnClickListener {
	final RenmaiUserMore userMore;
	UserMoreDeleteClickListener(RenmaiUserMore userMore) {
		this.userMore = userMore;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The progress indicator is shown before the request, so it is already visible while the
		// POST is under way.
		AppUtils.showSmallProgress(userMore, "删除人脉中，请稍后！");
		RequestParams params = new RequestParams();
		params.put("relationId", userMore.relationId);
		params.put("token", LoginUserHolder
				.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		userMore.sendPostRequest("Card/delRelation/",
				params, RequestType.RENMAI_USER_MORE_DELETE);
	}
}
