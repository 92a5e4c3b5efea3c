/*
 * Opens GroupDetailActivity for the tapped invite's group, passing the id as an int extra named
 * "gid".
 */
package com.valrivex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.valrivex.model.group.GroupInvite;
import com.valrivex.ui.group.GroupDetailActivity;

class OpenGroupDetailListener implements View.OnClickListener {
	final GroupInviteAdapter adapter;
	private final GroupInvite invite;

	OpenGroupDetailListener(GroupInviteAdapter adapter, GroupInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GroupDetailActivity.class);
		// Integer.parseInt throws NumberFormatException if the invite id is not a decimal integer,
		// for example when it is null or empty.
		intent.putExtra("gid", Integer.parseInt(invite.getId()));
		adapter.context.startActivity(intent);
	}
}
