/*
 * Handles a tap on an invite's accept button. It shows a progress indicator, posts a join request
 * with the current user's credentials and the invite's group id, and drops the invite from the
 * adapter's list at once, before any reply arrives. JoinGroupCallback handles that reply.
 */
package com.valrivex.ui.adapter;

import android.view.View;

import com.valrivex.model.group.GroupInvite;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

class AcceptInviteListener implements View.OnClickListener {
	final GroupInviteAdapter adapter;
	private final GroupInvite invite;

	AcceptInviteListener(GroupInviteAdapter adapter, GroupInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showSmallProgress(adapter.context,"数据请求中");
		RequestParams params = new RequestParams();
		/* 用户的token和auth_token_secret */
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		AppUtils.logDebug("GroupInviteAdapter", "----" + invite.getId());
		params.put("gid", invite.getId());
		RequestDispatcher.startRequest("Group/joinGroup/", params, "POST", new JoinGroupCallback(this, invite));
		// The row disappears even if the request later fails, and nothing here puts it back.
		adapter.invites.remove(invite);
		adapter.notifyDataSetChanged();
	}
}
