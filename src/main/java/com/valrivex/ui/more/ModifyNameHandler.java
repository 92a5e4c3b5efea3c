/*
 * Ends the name-editing screen on message code 1: toast of msg.obj, PersonCard.needRefreshUserFile
 * raised, progress dismissed, activity finished. Any other code does nothing.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class ModifyNameHandler extends Handler {
	
	final ModifyNameInfoActivity activity;
	ModifyNameHandler(ModifyNameInfoActivity activity) {this.activity=activity;}
	
	@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
	        case 1:
	        	AppUtils.showShortToast(activity, msg.obj.toString());
	        	PersonCard.needRefreshUserFile=true;
				AppUtils.dismissSmallProgress();
	        	activity.finish();
	            break;
	    	}

		}

}
