/*
 * Content activity for StoreActivity's topic tab. It declares no views, and both network callbacks
 * do nothing.
 */
package com.valrivex.ui.more;

import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 周边话题
 */
public class StoreTopicActivity extends BaseActivity{

	@Override
	public void onResponse(String response, RequestType type) {
		
	}

	@Override
	public void onError(int error, RequestType type) {
		
	}

}
