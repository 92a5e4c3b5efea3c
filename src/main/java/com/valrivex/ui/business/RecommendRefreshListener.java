/*
 * Pull-to-refresh callback for BusinessRecommendActivity: it reads the long "lastTime" from the
 * private "VipTime" preferences and passes it to loadBusinessByTime.
 */
package com.valrivex.ui.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrivex.ui.view.SimpleCallback;
import com.valrivex.utils.AppUtils;

/**
 * 与商机列表刷新有关的监听
 *
 */

class RecommendRefreshListener implements SimpleCallback {
	final BusinessRecommendActivity activity;
	
	RecommendRefreshListener(BusinessRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		SharedPreferences preferences = activity.getSharedPreferences("VipTime", Context.MODE_PRIVATE);
		// When no time has been stored, the default 0 is passed on.
		Long lastTime = preferences.getLong("lastTime", 0L); // 默认值0
		AppUtils.logDebug("NBA", "lastTime取出 = " + lastTime);
		activity.loadBusinessByTime(lastTime);
	}
	
}
