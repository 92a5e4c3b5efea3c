/*
 * Shows ReportActivity's message field as a long toast when a message with code 1 arrives; other
 * codes are ignored. The text is read from the activity at handling time, not from the message.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 提交举报的Handler
 *
 */

class ReportHandler extends Handler {
	final ReportActivity activity;
	
	ReportHandler(ReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:		
	    	Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_LONG).show();		
	    	break;
		}
	}
}
