/*
 * Receives the card-exchange POST reply for the row at the stored index. Both paths dismiss the
 * progress indicator and errors show a network toast. A reply is parsed by
 * handleChangeCardResponse against the card read at reply time.
 */
package com.valrivex.ui.adapter;

import com.valrivex.db.bean.Card;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

/**
 * 换名片回调
 * @see ResponseListener
 */
class ChangeCardCallback implements ResponseListener {
	final ChangeCardAdapter adapter;
	private final int position;
	
	ChangeCardCallback(final ChangeCardAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onResponse(String response) {
		AppUtils.dismissSmallProgress();
		Card card = (Card) adapter.getItem(position);
		adapter.handleChangeCardResponse(response, card);
	}
	
	@Override
	public void onError(WebResponse response) {
		AppUtils.dismissSmallProgress();
		AppUtils.showToastOnLooper(adapter.context, "您的网络不给力");
	}
	
}
