/*
 * Dialog click listener that opens activity.pendingMessage as a URL in a viewer, clears the stored
 * user info and finishes the activity.
 */
package com.valrivex.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.valrivex.utils.AppUtils;

class UpgradeClickListener implements DialogInterface.OnClickListener {
	
	MainRenmaiActivity activity;
	private final Context context;
	
	UpgradeClickListener(MainRenmaiActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	public void onClick(DialogInterface dialog, int which) {
		System.out.println("检查新版本的URL：" + activity.pendingMessage);
		Log.d("wl", "检查新版本的URL：" + activity.pendingMessage);
		final Intent intent;
		// pendingMessage must already hold the URL; VersionCheckCallback sets it before sending
		// message 2.
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.pendingMessage));
		activity.startActivity(intent);
		// This runs for whichever dialog button was pressed, after the view intent has been
		// started.
		AppUtils.getUserInfoStore(context).clearAll();
		activity.finish();
	}
}
