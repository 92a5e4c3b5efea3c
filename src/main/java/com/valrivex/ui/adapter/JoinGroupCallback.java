/*
 * Handles the reply to the join request sent by AcceptInviteListener. It hides the progress
 * indicator, and deletes the invite's stored tag when the server reports success. It then forwards
 * the server's message to the adapter's Handler as message 101.
 */
package com.valrivex.ui.adapter;

import android.os.Message;

import com.valrivex.db.dao2.GroupService;
import com.valrivex.model.group.GroupInvite;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

import org.json.JSONException;
import org.json.JSONObject;

class JoinGroupCallback implements ResponseListener {
	final AcceptInviteListener listener;
	private final GroupInvite invite;

	JoinGroupCallback(AcceptInviteListener listener, GroupInvite invite) {
		this.listener = listener;
		this.invite = invite;
	}

	@Override
	public void onResponse(String response) {
		// A null response leaves the progress indicator showing and sends nothing.
		if (null != response) {
			AppUtils.dismissSmallProgress();
			try {
				JSONObject jobj = new JSONObject(response);
				if (null != jobj && "1".equals(jobj.getString("success"))) {
					if (null != invite.getInviteId()&&!"0".equals(invite.getInviteId())) {
						// 删除标签
						GroupService.deleteGroupTag(listener.adapter.context, String.valueOf(invite.getInviteId()));
					}
				}
				// Sent whether or not the join succeeded. A missing "success" or "message" key
				// throws JSONException, which skips the message.
				Message msg = new Message();
				msg.what = 101;
				msg.obj = jobj.getString("message");
				listener.adapter.handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onError(WebResponse response) {
	}
}
