/*
 * Abstract base for classes that both listen for notifications and receive web responses.
 * fetchPushDetail sends a GET to "Notify/getPushDetail/" with the current user's token and secret
 * plus the notification type, id and sender uid. It names this object as the listener, so the
 * reply arrives at the subclass's WebResponseListener methods.
 */
package com.android.connection.data;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.web.WebResponseListener;

public abstract class PushDetailFetcher implements
		NotificationListener, WebResponseListener {
	protected void fetchPushDetail(String typeName, int id, int pushFromUid,
			RequestType pageType) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser()
				.getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		params.put("notify_type", typeName);
		params.put("notify_id", id);
		params.put("uid", pushFromUid);

		RequestDispatcher.submitRequest("Notify/getPushDetail/",
				params, "GET", pageType, this);
	}

}
