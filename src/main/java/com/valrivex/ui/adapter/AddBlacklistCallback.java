/*
 * Receives the blacklist POST reply for one row. Both paths dismiss the progress indicator and
 * errors show a network toast. On success it looks up the card at the stored index and passes it
 * to handleAddBlackResponse.
 */
package com.valrivex.ui.adapter;

import com.valrivex.db.bean.Card;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

class AddBlacklistCallback implements ResponseListener {
	final ChangeCardAdapter adapter;
	private final int position;
	
	AddBlacklistCallback(final ChangeCardAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onError(WebResponse response) {
		AppUtils.dismissSmallProgress();
		AppUtils.showToastOnLooper(adapter.context, "您的网络不给力");
	}

	@Override
	public void onResponse(String response) {
		AppUtils.dismissSmallProgress();
		Card card = (Card) adapter.getItem(position);
		adapter.handleAddBlackResponse(response, card);
	}

}
