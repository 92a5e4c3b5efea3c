/*
 * Gives access to the Bussness table through an ORMLite DAO that the constructor fetches from the
 * shared DBHelper. Batch saves are delegated to BusinessBatchSaveTask, which writes through the
 * dao field. Failures are printed and become -1, null or no effect instead of being thrown.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.Bussness;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BusinessDao {

    private DBHelper helper = null;
    /**
     * Package-private so the batch task in this package can write through it; stays null if the
     * constructor's lookup throws, since that exception is only printed.
     */
    Dao dao;
    private Context context;

    public BusinessDao(Context context){
        this.context = context;

        try {
            this.dao = getHelper().getBussnessDataDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 when the batch succeeded and -1 when it failed.
     */
    public int createBatch(ArrayList<Bussness> businesses){

        try {
            this.dao.callBatchTasks(new BusinessBatchSaveTask(this, businesses));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

	public DBHelper getHelper(){
        if(this.helper == null){
        	this.helper = (DBHelper)OpenHelperManager.getHelper(context, DBHelper.class);
        }
		return helper;
	}


	/**
	 * Returns the rows whose uid column equals the given number, an empty list when none match,
	 * and null after a SQLException.
	 */
	public ArrayList<Bussness> findByUid(int uid){
        try {
            ArrayList businesses = (ArrayList)this.dao.queryForEq("uid", Integer.valueOf(uid));
            return businesses;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteAll( List businesses) {
        try {
            this.dao.delete(businesses);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
