/*
 * Reads the version-check reply as JSON. A nonzero success copies data.url into
 * activity.pendingMessage and sends message 2 to the activity's handler; a zero success returns
 * without doing anything.
 */
package com.valrivex.ui.main;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.valrivex.web.HttpResponseHandler;

class VersionCheckCallback extends HttpResponseHandler {
	
	MainRenmaiActivity activity;
	
	VersionCheckCallback(MainRenmaiActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jObject = new JSONObject(response);
			if (jObject == null || jObject.getInt("success") == 0) {
				// 没有版本更新
				return;
			} else {
				// 有版本更新
				activity.pendingMessage = jObject.getJSONObject("data").getString("url");
				activity.handler.sendEmptyMessage(2);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
