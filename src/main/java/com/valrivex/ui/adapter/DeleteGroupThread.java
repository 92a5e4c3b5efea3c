package com.valrivex.ui.adapter;

import com.valrivex.utils.AppUtils;
import com.valrivex.web.HttpClient;
import com.valrivex.web.RequestParams;
import com.valrivex.web.WebResponse;

/**
 * Sends the delete request off the main thread and stores the reply in owner.response.
 */
class DeleteGroupThread extends Thread {
	final RenmaiCardGroupEditAdapter owner;
	private final String method;
	private final RequestParams params;
	private final String url;

	DeleteGroupThread(RenmaiCardGroupEditAdapter owner, String url, String method, RequestParams params) {
		this.owner = owner;
		this.url = url;
		this.method = method;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			owner.response = HttpClient.request(url, method, params, params.getParams());
		} catch (WebResponse e) {
			AppUtils.logDebug("123", "返回异常：" + e);
			owner.response = null;
		}

		// Sent even when the request threw, so the handler always runs; a failed request leaves
		// response null, so the handler never parses an earlier reply.
		owner.handler.sendEmptyMessage(1);
	}
}
