/*
 * Handles the server's push-number reply. A parsed result is saved through PushNumbleDao, and the
 * activity's handler then gets empty message 4, so the activity learns of the stored value.
 */
package com.valrivex.ui.main;

import android.content.Context;

import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.dao2.PushNumbleDao;
import com.valrivex.parser.LoginUserParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.HttpResponseHandler;

class PushNumberCallback extends HttpResponseHandler {
	
	MainRenmaiActivity activity;
	
	PushNumberCallback(MainRenmaiActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		PushNumble pushNumble = LoginUserParser.parsePushNumble(response);
		AppUtils.logDebugLabeled("long", "pushNumble", pushNumble);
		// If parsing returns null, the reply is only logged: nothing is saved and the handler gets
		// no message.
		if (pushNumble != null) {
			//store the push number
			PushNumbleDao.savePushNumble(activity, pushNumble);
			activity.handler.sendEmptyMessage(4);
			AppUtils.logDebugLabeled(activity.logTag, "pushNumble", pushNumble);
		}
	}
	
}
