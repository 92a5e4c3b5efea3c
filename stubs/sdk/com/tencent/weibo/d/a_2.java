// Stand-in for the Tencent weibo SDK's OAuthV2 under its renamed name (com.tencent.weibo.d.a_2): the token the stand-in authorise page fills in; status 0 = token obtained.
package com.tencent.weibo.d;

import java.io.Serializable;
import java.util.UUID;

public class a_2 implements Serializable {
	private static final long serialVersionUID = 1L;
	private String clientId;
	private String accessToken;
	private String openid;
	private String openkey;
	private String expiresIn;
	private int status = 1;

	public a_2(String redirectUri) {
	}

	/** Sets the client id (app key). */
	public void d(String clientId) {
		this.clientId = clientId;
	}

	/** What the stand-in authorise page does when the user allows: a token made on the device. */
	public void grant() {
		accessToken = UUID.randomUUID().toString().replace("-", "");
		openid = UUID.nameUUIDFromBytes((clientId + accessToken).getBytes()).toString().replace("-", "");
		openkey = UUID.randomUUID().toString().replace("-", "");
		expiresIn = "604800";
		status = 0;
	}

	public String e() {
		return accessToken;
	}

	public String a() {
		return openid;
	}

	public String b() {
		return openkey;
	}

	public String f() {
		return expiresIn;
	}

	public int c() {
		return status;
	}
}
