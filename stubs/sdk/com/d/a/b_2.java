// Stand-in for the Sina weibo SDK's Weibo under its renamed name (com.d.a.b_2): asks in a local dialog and, when allowed, hands back a token made on the device; no network, not the real SDK.
package com.d.a;

import android.app.AlertDialog;
import android.content.Context;

public class b_2 {
	/** The access token, set once the user allows. */
	public com.d.a.a.a_2 e;

	public static b_2 a(String appKey, String redirectUrl) {
		return new b_2();
	}

	/** Authorises; the outcome goes to the listener. */
	public void a(Context context, com.d.a.a.b_2 listener) {
		AuthorizeDialogListener dialogListener = new AuthorizeDialogListener(this, listener);
		new AlertDialog.Builder(context).setTitle("新浪微博授权").setMessage("允许应用访问你的微博帐号？")
				.setPositiveButton("授权", dialogListener).setNegativeButton("取消", dialogListener)
				.setOnCancelListener(dialogListener).show();
	}
}
