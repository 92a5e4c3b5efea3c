/*
 * Manages BusinessTopPic rows with an ORMLite DAO taken from the shared DBHelper when constructed.
 * Batch inserts are delegated to BusinessTopPicBatchCreateTask, which reads the package-private
 * dao field, while reads and deletes call the dao directly. SQLExceptions are printed, not thrown
 * to callers.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.model.business.BusinessTopPic;

import java.sql.SQLException;
import java.util.List;

public class BusinessTopPicDao {

    private DBHelper helper = null;
    Dao dao;
    private Context context;

    public BusinessTopPicDao(Context context){
        this.context = context;

        try {
            this.dao = getHelper().getBusinessTopPicDataDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


	public DBHelper getHelper(){
        if(this.helper == null){
        	this.helper = (DBHelper)OpenHelperManager.getHelper(context, DBHelper.class);
        }
		return helper;
	}

    public void createBatch(List<BusinessTopPic> pics) {
        try {
            this.dao.callBatchTasks(new BusinessTopPicBatchCreateTask(this, pics));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List findAll() {
        // Stays null when the query fails, so callers see null rather than an empty list.
        List out = null;
        try {
            out = this.dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return out;
    }

    public void deleteAll() {
        try {
            // Loads every row first and passes the whole list to delete, so the table is read in
            // full before anything is removed.
            this.dao.delete(this.dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // Deletes the rows with ids 0, 1 and 2, stopping at the first failure.
    public void deleteFirstThree() {
        int i = 0;
        for (; ; ) {
            if (i >= 3) {
                return;
            }
            try {
                // The returned row count is ignored, so an id with no row does not stop the loop.
                this.dao.deleteById(i);
            } catch (SQLException e) {
                e.printStackTrace();
                return;
            }
            i++;
        }
    }

}
