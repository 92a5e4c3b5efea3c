/*
 * A response listener that ignores both replies and errors, for requests whose outcome the UI does
 * not follow.
 */
package com.valrivex.ui.adapter;

import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

class EmptyWebCallback implements ResponseListener {

	@Override
	public void onError(WebResponse response) {
		// don't care
	}

	@Override
	public void onResponse(String msg) {
	}

}
