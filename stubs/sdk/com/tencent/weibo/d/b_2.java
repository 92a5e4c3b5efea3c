// Stand-in for the Tencent weibo SDK's OAuthV2Client under its renamed name (com.tencent.weibo.d.b_2): the stand-in has no HTTP client, so shutting it down does nothing.
package com.tencent.weibo.d;

public class b_2 {
	private static final QHttpClient CLIENT = new QHttpClient();

	public static QHttpClient a() {
		return CLIENT;
	}

	public static class QHttpClient {

		/** Shuts the connections down. */
		public void a() {
		}
	}
}
