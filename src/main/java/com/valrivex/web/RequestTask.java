/*
 * Runs one HTTP request through HttpClient.request and reports to a WebResponseListener, handing
 * back the RequestType it was given with either outcome. The response is parsed as JSON only to
 * log its message field. A parse failure is just printed and still leads to onSuccess with the raw
 * string.
 */
package com.valrivex.web;

import com.valrivex.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RequestTask implements Runnable {
	private final String url;
	private final String params;
	private final RequestParams request;
	private final WebResponseListener callback;
	private final RequestType handler;

	RequestTask(String url, String params, RequestParams request,
			WebResponseListener callback, RequestType handler) {
		this.url = url;
		this.params = params;
		this.request = request;
		this.callback = callback;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// request.getParams() is read here, so a null request fails with a
			// NullPointerException before any callback runs.
			String result = HttpClient.request(url, params,
					request, request.getParams());
			AppUtils.logDebug("123", "接口返回的结果：" + result);
			try {
				// get throws JSONException when message is absent; that exception is caught, so
				// the logging never stops the success callback.
				JSONObject js = new JSONObject(result);
				AppUtils.logDebug("123", "接口返回的结果的message："
						+ js.get("message"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onSuccess(result, handler);
		} catch (WebResponse error) {
			AppUtils.logDebug("123", "返回异常："
					+ error);
			// onSuccess receives the response string and onFailure the WebResponse, each with
			// the handler.
			callback.onFailure(error, handler);
		}
	}
}
