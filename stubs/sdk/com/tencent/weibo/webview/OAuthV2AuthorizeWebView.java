// Stand-in for the Tencent weibo SDK's OAuthV2AuthorizeWebView: asks in a local dialog instead of the web page and, when allowed, returns result code 2 with a token made on the device; no network, not the real SDK.
package com.tencent.weibo.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.weibo.d.a_2;

public class OAuthV2AuthorizeWebView extends Activity implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {
	public static final int RESULT_CODE = 2;
	private a_2 oauth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oauth = (a_2) getIntent().getSerializableExtra("oauth");
		new AlertDialog.Builder(this).setTitle("腾讯微博授权").setMessage("允许应用访问你的微博帐号？")
				.setPositiveButton("授权", this).setNegativeButton("取消", this).setOnCancelListener(this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			oauth.grant();
			setResult(RESULT_CODE, new Intent().putExtra("oauth", oauth));
		}
		finish();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}
}
