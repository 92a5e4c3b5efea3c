/*
 * Starts an HTTP request off the calling thread in one of two ways. submitRequest hands a
 * RequestTask to a new single-thread executor and reports through WebResponseListener along with
 * the RequestType. startRequest starts a RequestThread that reports through ResponseListener.
 * Either way, the callbacks run on the worker thread.
 */
package com.valrivex.web;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestDispatcher {
	public static void submitRequest(String url,RequestParams request,
			 String requestType,RequestType handler, WebResponseListener callback) {

		ExecutorService executorService = Executors.newSingleThreadExecutor();
		// The requestType string becomes the task's params argument, which is passed on to
		// HttpClient.request.
		executorService.submit(new RequestTask(url, requestType, request,
				callback, handler));
		// shutdown lets the submitted task finish and then ends the executor's thread; each call
		// creates and retires its own executor.
		executorService.shutdown();
	}

	/**
	 * 在新线程中执行请求，结果通过 callback 返回
	 */
	public static void startRequest(String url, RequestParams request,
			String requestType, ResponseListener callback) {
		Thread thread = new RequestThread(url, requestType, request, callback);
		thread.start();
		thread.getId();
	}
}
