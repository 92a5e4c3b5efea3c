/*
 * Parses and stores notices from the server's JSON, then posts message 8.
 * GroupDynamicPersonalHandler handles that code by picking the reminder avatar from the stored
 * comments and favors and showing the new-message count.
 */
package com.valrivex.ui.group;

import android.content.Context;

import com.valrivex.parser.FriendsParser;
import com.valrivex.web.HttpResponseHandler;

class GroupDynamicPersonalWebCallback extends HttpResponseHandler {

	final GroupDynamicPersonal personal;
	
	GroupDynamicPersonalWebCallback(GroupDynamicPersonal personal, Context context) {
		super(context);
		this.personal = personal;
	}

	@Override
	public void onResponse(String json) {
		
		FriendsParser.parseAndSaveNotices(json, context);
		personal.handler.sendEmptyMessage(8);
	}

}
