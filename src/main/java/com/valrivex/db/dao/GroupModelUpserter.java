/*
 * Batch task used by GroupDaoManager after it has deleted a type's old rows: it calls
 * createOrUpdate for each GroupModel, so an empty list writes nothing.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.GroupModel;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

class GroupModelUpserter implements Callable<Void> {

	private final List<GroupModel> models;
	final GroupDaoManager owner;

	GroupModelUpserter(final GroupDaoManager owner,final List<GroupModel> models) {
		this.owner = owner;
		this.models = models;
	}

	@Override
	public Void call() throws SQLException {
		for (GroupModel model : models) {
			owner.groupDao.createOrUpdate(model);
		}
		return null;
	}
}
