/*
 * Implements the four callbacks named a for WeiboShareActivity. The no-argument one and the c_2
 * one each show a long toast. The Bundle one picks or builds sinaToken and posts it for binding.
 * The d one does nothing.
 */
package com.valrivex.ui.more;

import android.os.Bundle;
import android.widget.Toast;

import com.valrivex.web.RequestType;

class WeiboAuthListener implements com.d.a.a.b_2 {
	final WeiboShareActivity activity;

	WeiboAuthListener (WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		Toast.makeText(activity.getApplicationContext(), "关联被拒绝", Toast.LENGTH_LONG).show();
	}

	@Override
	public void a(Bundle values) {
		// When sinaAuth is set, sinaToken is first taken from its e field. Only if that leaves it
		// null is a token built from the Bundle's access_token, expires_in and uid values.
		if (activity.sinaAuth != null) {
			activity.sinaToken = activity.sinaAuth.e;
		}
		if (activity.sinaToken == null) {
			String accessToken = values.getString("access_token");
			String expiresIn = values.getString("expires_in");
			String uid = values.getString("uid");
			activity.sinaToken = new com.d.a.a.a_2(accessToken, expiresIn, uid);
		}

		// The token JSON is posted to uploadBindUrl only when sinaToken is non-null and its a()
		// returns true; otherwise nothing is sent and no toast is shown.
		if (activity.sinaToken != null && activity.sinaToken.a()) {
			Toast.makeText(activity, "正在关联... 请稍候!", Toast.LENGTH_SHORT).show();
			System.out.println(activity.sinaToken);
			String json = activity.sinaTokenToJson(activity.sinaToken);
			activity.postAuthorized(json, activity.uploadBindUrl, RequestType.WEIBO_SINA_BIND);
		}
	}

	@Override
	public void a(com.d.a.a.c_2 e) {
		Toast.makeText(activity.getApplicationContext(), "关联出错", Toast.LENGTH_LONG).show();
	}

	@Override
	public void a(com.d.a.a.d exception) {
	}
}
