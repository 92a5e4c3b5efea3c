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
	 * Success queues message 1 and passes the body along with the held value. Failure queues
	 * message 2 and passes the error code.
	 */
	@Override
	public void onSuccess(WebResponse resp) {
		activity.handler.sendEmptyMessage(1);
		activity.onResponse(resp.getContent(), requestType);
		activity.onResponseWithData(resp.getContent(), requestType, getValue());
	}
	
	@Override
	public void onFailure(String errCode) {
		activity.handler.sendEmptyMessage(2);
		activity.handleResponse(errCode, requestType, getValue());
	}
}
