/*
 * Batch task that calls createOrUpdate for every GroupInvite through the owner's inviteDao, so a
 * stored row with the same id is overwritten.
 */
package com.valrivex.db.dao;

import com.valrivex.model.group.GroupInvite;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class InviteSaver implements Callable<Void> {

	private final List<GroupInvite> status;
	final InviteManager owner;

	InviteSaver(final InviteManager owner, final List<GroupInvite> status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public Void call() throws SQLException {
		for (GroupInvite model : status) {
			owner.inviteDao.createOrUpdate(model);
		}
		return null;
	}
}
