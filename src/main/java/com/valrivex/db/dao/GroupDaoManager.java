/*
 * Wraps the ORMLite Dao for GroupModel rows, which the constructor takes from a lazily obtained
 * DBHelper. findByType reads the rows of one type. replaceModels writes a list either as per-row
 * add, update or delete changes (type 3, through GroupModelSyncer) or as a full replacement of
 * that type's rows (through GroupModelUpserter). Both batch tasks reach groupDao through their
 * owner reference.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.GroupModel;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class GroupDaoManager {



	private DBHelper helper = null;

	/**
	 * Package-visible so the batch tasks can use it; it stays null if the constructor's lookup
	 * threw SQLException.
	 */
	Dao groupDao;

	private Context context;

	public GroupDaoManager(final Context context) {
		this.context = context;

		try {
			this.groupDao = this.getHelper().getGroupDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public DBHelper getHelper() {
		if (helper == null) {

			helper = (DBHelper) OpenHelperManager.getHelper(context, DBHelper.class);
		}

		return helper;
	}



	/**
	 * Returns null, not an empty list, when the query throws.
	 */
	public List findByType(int type){
		List<GroupModel> all = null;
		try {
			all = groupDao.queryForEq("type", type);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return all;
	}

	public void replaceModels(final List<GroupModel> models,final int type){
		try
		{
			// type 3 is applied as add/update/delete changes; other types replace all stored rows
			if (type == 3)
			{
				groupDao.callBatchTasks(new GroupModelSyncer(this,models,type));
			}
			else
			{
				// The old rows of this type are deleted before the batch and outside it; the batch
				// then creates or updates every incoming model.
				List<GroupModel> oldModels = groupDao.queryForEq("type", type);
				groupDao.delete(oldModels);
				groupDao.callBatchTasks(new GroupModelUpserter(this,models));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


}
