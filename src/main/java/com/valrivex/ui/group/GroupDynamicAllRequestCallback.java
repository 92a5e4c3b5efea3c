/*
 * HTTP callback for the notice request: it parses and saves the notices in the response, then
 * posts message 8 so the handler shows the new-message notice.
 */
package com.valrivex.ui.group;

import android.content.Context;

import com.valrivex.parser.FriendsParser;
import com.valrivex.web.HttpResponseHandler;

class GroupDynamicAllRequestCallback extends HttpResponseHandler {
	
	final GroupDynamicAll activity;
	
	GroupDynamicAllRequestCallback(GroupDynamicAll activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(String content) {
		FriendsParser.parseAndSaveNotices(content, context);
		activity.handler.sendEmptyMessage(8);
	}

}
