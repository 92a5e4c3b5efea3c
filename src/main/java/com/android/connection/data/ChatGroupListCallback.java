/*
 * Handles the server's reply to a chat-group list request made for one incoming group
 * notification. On a "result" of "0" with non-null "data", it rebuilds the receiver's shared
 * pendingTitle (uids) and pendingSound (unames) as comma lists and keeps the raw reply in
 * pendingExtra. It then fills the NotifyMessage from the reply and posts it to the receiver's
 * handler with what 2. ChatMessageHandler's step 0 later reads those three fields for the message.
 */
package com.android.connection.data;

import android.os.Message;

import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestType;
import com.valrivex.web.WebResponse;
import com.valrivex.web.WebResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatGroupListCallback implements WebResponseListener {
	final BroadcastChatReceiver receiver;
	private final NotifyMessage chatGroup; 
	
	ChatGroupListCallback(BroadcastChatReceiver receiver, NotifyMessage chatGroup) {
		this.receiver = receiver;
		this.chatGroup = chatGroup;
	}
	
	@Override
	public void onSuccess(String data, RequestType type) {
		if (type.equals(RequestType.CHAT_GROUP_LIST)) {
			if (data != null) {
				// Cleared first so that a reply failing the checks below leaves no lists from an
				// earlier group.
				receiver.pendingTitle = "";
				receiver.pendingSound = "";
				receiver.pendingExtra = "";
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(data);
					if ("0".equals(jsonObject.optString("result"))) {
						if (!jsonObject.isNull("data")) {
							receiver.pendingExtra = "";
							receiver.pendingExtra = data;
							JSONArray arr = jsonObject.optJSONArray("data");
							if (arr != null && arr.length() > 0) {
								for (int j=0 ;j< arr.length();j++) {
									// A missing "uid" or "uname" throws JSONException, caught
									// below, so nothing is posted for that reply.
									JSONObject othjsonObject = (JSONObject) arr.get(j);
									receiver.pendingTitle = receiver.pendingTitle + othjsonObject.getString("uid")+",";
									receiver.pendingSound = receiver.pendingSound + othjsonObject.getString("uname")+",";
								}
								// Cutting at length minus one drops the comma added after the last
								// entry: uids 5 and 9 build "5,9," and become "5,9".
								receiver.pendingTitle = StringUtils
										.substringTo(receiver.pendingTitle, receiver.pendingTitle
												.length() - 1);
								receiver.pendingSound = StringUtils
										.substringTo(receiver.pendingSound, receiver.pendingSound
												.length() - 1);
								
							} 
							
							chatGroup.setSequence(jsonObject.optString("name"));
							chatGroup.setNote(jsonObject.optString("data"));
							chatGroup.setLabel(jsonObject.optString("createuid"));
							Message ms = new Message();
							ms.what = 2;
							ms.obj = chatGroup;
							receiver.handler.sendMessage(ms);
						}
						
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Failures are ignored, so no message reaches the handler for this notification.
	 */
	@Override
	public void onFailure(WebResponse ex, RequestType type) {
	}
}
