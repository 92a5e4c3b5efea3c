package com.valrivex.web;

/**
 * Callback of RequestDispatcher.startRequest; both methods run on the request's worker thread.
 */
public interface ResponseListener {
	void onResponse(String content);

	void onError(WebResponse error);
}
