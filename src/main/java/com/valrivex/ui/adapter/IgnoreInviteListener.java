/*
 * Ignores an invite locally. It deletes the invite's stored tag when the invite id is set and not
 * "0", then removes the invite from the adapter's list and refreshes; no server request is sent.
 */
package com.valrivex.ui.adapter;

import android.view.View;

import com.valrivex.db.dao2.GroupService;
import com.valrivex.model.group.GroupInvite;

class IgnoreInviteListener implements View.OnClickListener {
	final GroupInviteAdapter adapter;
	private final GroupInvite invite;

	IgnoreInviteListener(GroupInviteAdapter adapter, GroupInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	public void onClick(View v) {
		if (null != invite.getInviteId()&&!"0".equals(invite.getInviteId())) {
			// 删除标签
			GroupService.deleteGroupTag(adapter.context, String.valueOf(invite.getInviteId()));
		}
		adapter.invites.remove(invite);
		adapter.notifyDataSetChanged();
	}
}
