/*
 * Handles the web reply to a GETGID request and, when the reply carries a logo, stores it on the
 * conversation and asks the list to refresh. The reply must parse as JSON with success equal to
 * "1" and a non-null data object. Responses for other request types, or with a null body, are
 * ignored.
 */
package com.valrivex.ui.chat;

import android.os.Message;

import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;
import com.valrivex.web.WebResponse;
import com.valrivex.web.WebResponseListener;

import org.json.JSONObject;

class ConversationInfoCallback implements WebResponseListener {
	
	final ChatConversationActivity activity;
	private final Conversation conversation;

	ConversationInfoCallback(ChatConversationActivity activity, Conversation conversation) {
		this.activity = activity;
				this.conversation = conversation;
	}

	@Override
	public void onFailure(WebResponse w, RequestType t) {
	}

	@Override
	public void onSuccess(String w, RequestType t) {
		// Filters by request type, so a listener shared with other calls acts only on group info
		// replies.
		if (w != null && t == RequestType.GETGID) {
			AppUtils.logDebug("ChatConversationActivity", "--response-"+w);
			try {
				JSONObject object = new JSONObject(w);
				// For example {"success":"1","data":{"logo":"a.png"}} passes and sets fromImage to
				// a.png, while "success":"0" or a null data skips everything below.
				if (object != null && "1".equals(object.getString("success")) && !object.isNull("data")) {
					JSONObject data = object.getJSONObject("data");
					if (!data.isNull("id")) {
						int groupId = data.getInt("id");
					}

					if (!data.isNull("name")) {
						String name = data.getString("name");
					}
					// With a logo, the image is saved and what 0 is sent to refresh the list.
					// Without one, the conversation is left as it is.
					if (!data.isNull("logo")) {
						String logo = data.getString("logo");
						conversation.setFromImage(logo);
						// The conversation is saved before the refresh message is sent, so the
						// reload sees the new image.
						ChatService.updateConversation(activity.context, conversation);
						Message msg = activity.messageHandler.obtainMessage(0);
						activity.messageHandler.sendMessage(msg);
					}else{
						AppUtils.logDebug("ChatConversationActivity", "--回调--");
					}

				}

			} catch (Exception e) {
			}

		}

	}

}
