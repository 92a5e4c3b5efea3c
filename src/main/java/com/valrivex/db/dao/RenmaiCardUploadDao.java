/*
 * Gives access to card-upload rows through an ORMLite dao that the constructor fetches from
 * DBHelper. Lookups filter on the id or uploadType column. List saves run createOrUpdate per item
 * and list updates run update per item, each inside callBatchTasks through a task class that reads
 * the package-private dao field. Failures are printed and become null results or silent returns.
 */
package com.valrivex.db.dao;

import android.annotation.SuppressLint;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.RenmaiCardUpload;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.List;

@SuppressLint("DefaultLocale")
public class RenmaiCardUploadDao {
	Dao dao;
	private Context context;
	private DBHelper dbHelper = null;

	public RenmaiCardUploadDao(Context context) {
		
		this.context = context;
		
		try {
			
			dao = getDbHelper().getRenmaiCardUploadDataDao();
			
		} catch (SQLException e) {
			
			e.printStackTrace();
			
		}	
		
	}
	public RenmaiCardUpload getUploadById(int uploadId) {

		RenmaiCardUpload upload = null;

		try {

			List uploads = dao.queryForEq("id", uploadId);
           
			// On an empty result, get(0) throws IndexOutOfBoundsException, which escapes the
			// method because only SQLException is caught.
			upload = (RenmaiCardUpload) uploads.get(0);
			
		} catch (SQLException e) {

			e.printStackTrace();

		}

		return upload;

	}	
	
	public DBHelper getDbHelper() {

		if (dbHelper == null)

			dbHelper = OpenHelperManager.getHelper(context, DBHelper.class);

		return dbHelper;

	}

	public void saveUploads(List uploads) {
		try {

			dao.callBatchTasks(new UploadBatchSaveTask(this,uploads));

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	public List getUploadsByType(int type) {

		List uploads = null;

		try {

			uploads = dao.queryForEq("uploadType", type);

		} catch (SQLException e) {

			e.printStackTrace();

		}

		return uploads;

	}
	
	public void updateUploads(List uploads){
		try {

			// Unlike saveUploads, this requires each item to already have a row, since update does
			// not insert missing ones.
			dao.callBatchTasks(new UploadBatchUpdateTask(this,uploads));

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
	
	public void deleteUploadById(int id){
		try {

			dao.delete(dao.queryForEq("id", id));

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}

}
