/*
 * Dials the business phone number stored by the detail handler with ACTION_CALL and a "tel:" URI,
 * which needs the CALL_PHONE permission. An empty number shows a long toast instead, and a null
 * one throws NullPointerException.
 */
package com.valrivex.ui.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class CallDialogClickListener implements DialogInterface.OnClickListener {
	final BusinessDetailTopActivity activity;

	CallDialogClickListener(BusinessDetailTopActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (!activity.tel.equals("")) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + activity.tel));
			activity.startActivity(intent);

		} else {
			Toast.makeText(activity.getApplicationContext(), "电话号码不存在",
					Toast.LENGTH_LONG).show();
		}
	}
}
