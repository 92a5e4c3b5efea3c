// Part of the Sina weibo stand-in: the authorise dialog's answer; allowed gives a token made on the device (access_token, expires_in, uid), anything else is a cancel.
package com.d.a;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.UUID;

class AuthorizeDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	private final b_2 weibo;
	private final com.d.a.a.b_2 listener;

	AuthorizeDialogListener(b_2 weibo, com.d.a.a.b_2 listener) {
		this.weibo = weibo;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE) {
			listener.a();
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		String uid = String.valueOf(token.hashCode() & Integer.MAX_VALUE);
		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("expires_in", "86400");
		values.putString("uid", uid);
		weibo.e = new com.d.a.a.a_2(token, "86400", uid);
		listener.a(values);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.a();
	}
}
