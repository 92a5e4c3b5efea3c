/*
 * Thread version of the same request flow, for a ResponseListener. It calls HttpClient.request and
 * logs the result and any message field. It then calls onResponse with the raw string, or onError
 * when HttpClient throws WebResponse.
 */
package com.valrivex.web;

import com.valrivex.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RequestThread extends Thread {
	private final String url;
	private final String params;
	private final RequestParams request;
	private final ResponseListener callback;

	RequestThread(String url, String params, RequestParams request,
			ResponseListener callback) {
		this.url = url;
		this.params = params;
		this.request = request;
		this.callback = callback;
	}
	@Override
	public void run() {
		try {
			String result = HttpClient.request(url, params,
					request, request.getParams());
			AppUtils.logDebug("123", "接口返回的结果：" + result);
			try {
				JSONObject js = new JSONObject(result);
				// The isNull check skips logging when message is missing or JSON null, so get
				// cannot throw here; non-JSON text still only prints a stack trace before
				// onResponse runs.
				if (!js.isNull("message")) {
					AppUtils.logDebug("123", "接口返回的结果的message："
							+ js.get("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onResponse(result);
		} catch (WebResponse error) {
			AppUtils.logDebug("123", "返回异常："
					+ error);
			callback.onError(error);
		}
	}
}
