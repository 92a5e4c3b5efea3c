/*
 * CommentView hands this listener to RequestDispatcher for delete requests. Its error and response
 * callbacks have empty bodies, so replies change no state.
 */
package com.valrivex.parser;

import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

class CommentResponseCallback implements ResponseListener {
	final CommentView commentView;

	CommentResponseCallback(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onError(WebResponse response) {

	}

	@Override
	public void onResponse(String content) {

	}

}
