/*
 * Applies a list of GroupModel changes inside one batch. Each model's doStr chooses add, update or
 * delete, and the stored row is found by the pair of type and id. Models with any other doStr are
 * skipped.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.GroupModel;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class GroupModelSyncer implements Callable<Void> {

	private final int type;
	private final List<GroupModel> models;
	final GroupDaoManager owner;

	GroupModelSyncer(final GroupDaoManager owner,final List<GroupModel> models,final int type) {
		this.owner = owner;
		this.models = models;
		this.type = type;
	}

	@Override
	public Void call() throws SQLException {
		for (GroupModel model : models) {
			if(model.getDoStr().equals("add")){
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("type", type);
				params.put("id", model.getId());
				// Add creates a row only when none has this type and id, so repeating the same add
				// leaves the table unchanged.
				if(owner.groupDao.queryForFieldValues(params)==null || owner.groupDao.queryForFieldValues(params).size() ==0){
					owner.groupDao.create(model);
				}

			}else if(model.getDoStr().equals("update")){
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("type", type);
				params.put("id", model.getId());
				List<GroupModel> oldModel = owner.groupDao.queryForFieldValues(params);
				if (!oldModel.isEmpty()) {
					// The stored row's iid is copied onto the incoming model before update, so
					// update applies to the stored row. An update with no stored match is skipped.
					model.setIid(oldModel.get(0).getIid());
					owner.groupDao.update(model);
				}
			}else if(model.getDoStr().equals("delete")){
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("type", type);
				params.put("id", model.getId());
				List<GroupModel> oldModel = owner.groupDao.queryForFieldValues(params);
				if (!oldModel.isEmpty()) {
					// Only the first matching row is deleted; any further rows with the same type
					// and id remain.
					owner.groupDao.delete(oldModel.get(0));
				}
			}

		}
		return null;
	}
}
