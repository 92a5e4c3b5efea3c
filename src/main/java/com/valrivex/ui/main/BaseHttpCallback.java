package com.valrivex.ui.main;

import com.valrivex.web.RequestType;
import com.valrivex.web.ValueHolder;
import com.valrivex.web.WebResponse;

/**
 * Like BaseHttpListener, but hands the value held by this ValueHolder along with the response.
 */
class BaseHttpCallback extends ValueHolder {
	
	final BaseActivity activity;

	private final RequestType requestType;
	
	 BaseHttpCallback(BaseActivity activity,RequestType requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}
	
	/**
	 * Failure queues message 1 and passes the error code along with the held value. Success queues
	 * message 2 and passes the body.
	 */
	@Override
	public void onError(WebResponse resp) {
		activity.handler.sendEmptyMessage(1);
		activity.onError(resp.getCode(), requestType);
		activity.onErrorWithData(resp.getCode(), requestType, getValue());
	}
	
	@Override
	public void onResponse(String errCode) {
		activity.handler.sendEmptyMessage(2);
		activity.handleResponse(errCode, requestType, getValue());
	}
}
