/*
 * Reads and inserts BusinessDetail rows through an ORMLite DAO taken from the shared DBHelper when
 * the object is built. Lookups turn the string id into an integer key, and inserts skip rows whose
 * id is already stored.
 */
package com.valrivex.db.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.model.business.BusinessDetail;
import com.valrivex.utils.AppUtils;

import java.sql.SQLException;

public class BusinessDetailDao {

    private DBHelper helper = null;
    private Dao dao;
    private Context context;

    public BusinessDetailDao(Context context){
        this.context = context;

        try {
            this.dao = getHelper().getBusinessDetailDataDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


	public  DBHelper getHelper(){
        if(this.helper == null){
        	this.helper = (DBHelper)OpenHelperManager.getHelper(context, DBHelper.class);
        }
		return helper;
	}

    public BusinessDetail findById(String id){
        try {
            // Integer.valueOf throws NumberFormatException for a non-numeric id such as "abc", and
            // the SQLException handler does not catch it; "42" looks up key 42 and yields null
            // when that key is absent.
            BusinessDetail detail = (BusinessDetail)this.dao.queryForId( Integer.valueOf(id));
            return detail;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void create(BusinessDetail detail) {
        try {
            // The logged call already inserts the row; the second call is then a no-op.
            AppUtils.logDebug("XXX", "is null = " + this.dao.createIfNotExists(detail));
            this.dao.createIfNotExists(detail);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("XXX", e.toString());
        }
    }

}
