package com.valrivex.ui.main;

import com.valrivex.ui.huodong.HuoDongDetailActivity;
import com.valrivex.web.RequestType;
import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

class BaseHttpListener implements ResponseListener {
	
	final BaseActivity activity;

	private final RequestType requestType;
	
	 BaseHttpListener(BaseActivity activity,RequestType requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}
	
	/**
	 * A failure shows the network error (message 1), goes to onError, then the activity's onRetry.
	 */
	public void onError(WebResponse resp) {
		activity.handler.sendEmptyMessage(1);
		activity.onError(resp.getCode(), requestType);

		activity.onRetry();
	}

	/**
	 * HuoDongDetailActivity is not sent message 2 (dismiss loading). The reply is handled with no
	 * held value.
	 */
	public void onResponse(String errCode) {
		if (!(activity instanceof HuoDongDetailActivity)) {
			activity.handler.sendEmptyMessage(2);
		}
		activity.handleResponse(errCode, requestType, null);
	}
}
