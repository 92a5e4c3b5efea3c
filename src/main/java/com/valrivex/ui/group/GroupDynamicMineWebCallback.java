/*
 * On a server response, parses the notice JSON and stores it, then posts empty message 8 to the
 * GroupDynamicMine handler; this order lets the handler read notices that are already stored.
 */
package com.valrivex.ui.group;

import android.content.Context;

import com.valrivex.parser.FriendsParser;
import com.valrivex.web.HttpResponseHandler;

class GroupDynamicMineWebCallback extends HttpResponseHandler {

	final GroupDynamicMine mine;
	
	GroupDynamicMineWebCallback(GroupDynamicMine mine, Context context) {
		super(context);
		this.mine = mine;
	}

	@Override
	public void onResponse(String json) {
		FriendsParser.parseAndSaveNotices(json, context);
		mine.handler.sendEmptyMessage(8);
	}

}
