/*
 * Ignores both success and error replies; WeiboActions.noopCallback shares one instance for
 * requests whose result is unused.
 */
package com.valrivex.ui.adapter;

import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

 class NoopWebListener implements ResponseListener{

	@Override
	public void onResponse(String msg) {
		
	}

	@Override
	public void onError(WebResponse webResponse) {
		
	}
	
}
