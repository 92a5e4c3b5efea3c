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
	 * After onResponse, the activity's onRetry also runs on every success.
	 */
	public void onSuccess(WebResponse resp) {
		activity.handler.sendEmptyMessage(1);
		activity.onResponse(resp.getContent(), requestType);

		activity.onRetry();
	}

	/**
	 * HuoDongDetailActivity is not sent message 2 on failure. The error is forwarded with no held
	 * value.
	 */
	public void onFailure(String errCode) {
		if (!(activity instanceof HuoDongDetailActivity)) {
			activity.handler.sendEmptyMessage(2);
		}
		activity.handleResponse(errCode, requestType, null);
	}
}
