/*
 * On an HTTP response, parses and saves the notices through FriendsParser, then posts message 8 so
 * the handler shows the banner.
 */
package com.valrivex.ui.dynamic;

import android.content.Context;

import com.valrivex.parser.FriendsParser;
import com.valrivex.web.HttpResponseHandler;

/**
 * 解析并保存提醒消息，然后通知界面显示新消息提示
 * @title FriendsWebCallback
 */
class FriendsWebCallback extends HttpResponseHandler {
	final Friends friends;

	FriendsWebCallback(Friends activity, Context context) {
		super(context);
		friends = activity;
	}

	@Override
	public void onResponse(String result) {
		FriendsParser.parseAndSaveNotices(result, context);
		friends.handler.sendEmptyMessage(8);
	}
}
