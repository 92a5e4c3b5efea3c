/*
 * Visitor table access through an ORMLite DAO obtained from the shared DBHelper in the
 * constructor. Pages are read with raw SQL and mapped by VisitorRowMapper, batch inserts are
 * handed to VisitorBatchCreateTask through the package-private dao field, and other calls go to
 * the dao directly. Exceptions are printed and replaced by null, 0 or no effect.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.valrivex.db.bean.Visitor;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VisitorDao {

    private DBHelper helper = null;
    Dao dao;
    private Context context;

    public VisitorDao(Context context){
        this.context = context;

        try {
            this.dao = getHelper().getVisitorDataDao();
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

    // Pages are 1-based, 10 rows per page.
    public List findPage(int page){
        List<Visitor> out = null;
        try {
            out = new ArrayList<Visitor>();
            RawRowMapper rawRowMapper = new VisitorRowMapper(this);
            // Highest ids first; page 3 produces "limit 20,10", the 21st to 30th rows.
            GenericRawResults<Visitor> results = dao.queryRaw("select * from visitor order by id desc limit " + (page - 1) * 10 + ",10", rawRowMapper);

            for (Visitor visitor : results) {
                out.add(visitor);
            }

        } catch (SQLException e) {
            e.printStackTrace();
            // Tells a failed query (null) apart from a page with no rows (empty list).
            out = null;
        }

        return out;
    }

    public  void  delete (Visitor card){
        try {
            dao.delete(card);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createBatch(List<Visitor> list){
        try {

            dao.callBatchTasks(new VisitorBatchCreateTask(this, list));

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int deleteAll( List<Visitor> list){
        int out = 0;
        try {
            // Holds the number of rows delete removed; it stays 0 when the call throws.
            out = dao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  out;

    }

    public List findAll(){
        List out = null;
        try {
            // null after a SQLException; an empty table gives an empty list.
            out = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return out;
    }

}
