// Stand-in for the Sina weibo SDK's Oauth2AccessToken under its renamed name (com.d.a.a.a_2): a token, its uid and its expiry time.
package com.d.a.a;

public class a_2 {
	private final String token;
	private final String uid;
	private final long expiresTime;

	/** expiresIn is in seconds from now. */
	public a_2(String token, String expiresIn, String uid) {
		this.token = token;
		this.uid = uid;
		expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
	}

	/** Whether the session is valid: a token that has not expired. */
	public boolean a() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public String b() {
		return token;
	}

	/** Expiry time in milliseconds. */
	public long c() {
		return expiresTime;
	}

	public String d() {
		return uid;
	}
}
