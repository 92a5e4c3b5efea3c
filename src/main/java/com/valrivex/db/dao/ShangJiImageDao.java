/*
 * Reads, inserts and deletes ShangJi image rows through an ORMLite dao that the constructor takes
 * from DBHelper. Images are read by uid, inserted in bulk by ShangJiImageBatchInsertTask inside
 * callBatchTasks, and deleted as a collection. Errors are printed, not thrown.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShangJiImageDao {
	Dao dao;
	private Context context;
	private DBHelper dbHelper = null;

	public ShangJiImageDao(Context context) {

		this.context = context;
		try {
			dao = getDbHelper().getShangJiImageDataDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}
	

	public ArrayList getImagesByUid(int uid) {


		ArrayList images = null;

		try {
			
			// The cast requires queryForEq to return an ArrayList; any other List type would throw
			// ClassCastException, which is not caught here.
			images = (ArrayList) dao.queryForEq("uid", uid);

		} catch (SQLException e) {

			e.printStackTrace();

		}

		return images;

	}

	public void saveImages(List images){
		try {

			dao.callBatchTasks(new ShangJiImageBatchInsertTask(this,images));

		} catch (Exception e) {

			e.printStackTrace();

		}

	}
	
	public void deleteImages(List images){
		try {

			dao.delete(images);

		} catch (SQLException e) {

			e.printStackTrace();

		}

	}

}
