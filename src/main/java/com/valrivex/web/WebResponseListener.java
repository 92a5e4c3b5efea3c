package com.valrivex.web;

/**
 * Callback of RequestDispatcher.submitRequest; the RequestType tells the requests apart.
 */
public interface WebResponseListener {
	void onSuccess(String content, RequestType type);

	void onFailure(WebResponse error, RequestType type);
}
