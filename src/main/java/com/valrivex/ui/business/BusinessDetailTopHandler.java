/*
 * On message 5, stores the loaded BusinessDetail's uid (parsed as Integer) and phone number on the
 * activity, then has the activity display the detail; the stored tel is what the call dialog later
 * dials.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;

import com.valrivex.model.business.BusinessDetail;

class BusinessDetailTopHandler extends Handler {
	final BusinessDetailTopActivity activity;

	BusinessDetailTopHandler(BusinessDetailTopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case 5:
			BusinessDetail detail = (BusinessDetail) msg.obj;
			activity.currentUid = Integer.valueOf(detail.getUid());
			activity.tel = detail.getTel();
			activity.showDetail(detail);
			break;
		default:
			break;
		}
	}
}
