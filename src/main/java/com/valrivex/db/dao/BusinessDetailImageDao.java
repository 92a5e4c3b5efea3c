/*
 * Reads and batch-inserts BusinessDetailImage rows with an ORMLite DAO fetched from the shared
 * DBHelper at construction. Batch inserts go through BusinessDetailImageBatchCreateTask, which
 * uses the package-private dao field.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.model.business.BusinessDetailImage;

import java.sql.SQLException;
import java.util.List;

public class BusinessDetailImageDao {

    private DBHelper helper = null;
    Dao dao;
    private Context context;

    public BusinessDetailImageDao(Context context){
        this.context = context;

        try {
            this.dao = getHelper().getBusinessDetailImageDataDao();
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


    public List findById(String id){
        try {
            // The id string is matched as given, without the integer conversion
            // BusinessDetailDao.findById applies; the list is empty when nothing matches and null
            // after a SQLException.
            List images = this.dao.queryForEq("id", id);
            return images;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void createBatch(List<BusinessDetailImage> images) {
        try {
            this.dao.callBatchTasks(new BusinessDetailImageBatchCreateTask(this, images));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
