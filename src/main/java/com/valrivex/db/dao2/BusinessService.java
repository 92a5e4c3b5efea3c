/*
 * Manages the stored business list for a num key: read, single update, batch create, delete by
 * num, and a sync. The sync sorts incoming entries by their doWhat marker into add, update and
 * delete batches before applying them. Each method opens its own BusinessInfoDao. The sync returns
 * a fresh read for num, so the caller sees the state after all three batches ran.
 */
package com.valrivex.db.dao2;

import android.content.Context;
import android.util.Log;

import com.valrivex.db.dao.BusinessInfoDao;
import com.valrivex.model.business.BusinessInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Business Service, using BusinessInfoDao as internal implementation
 * @see BusinessInfoDao
 */
public class BusinessService {
	
	public static List getBusinesses(Context context, String num) {
		BusinessInfoDao dao = new BusinessInfoDao(context);
		List listData = dao.findByNum(num);
		Log.i("YYY", "BusinessDaoService ="+listData.size());
		return listData;
		
	}
	
	/**
	 * Calls update, not create; a SQLException is printed and swallowed, so the caller gets no
	 * signal of failure.
	 */
	public static void saveBusiness(Context context, BusinessInfo business) {
		BusinessInfoDao dao = new BusinessInfoDao(context);
		try {
			dao.update(business);
		} catch (SQLException e) {
			e.printStackTrace();
		}
			
	}
	
	public static void saveBusinesses(Context context, List list, String num) {
		BusinessInfoDao dao = new BusinessInfoDao(context);
		dao.createBatch(list, num);
	}
	
	public static List syncBusinesses(Context context, List list, String num) {
		List listUpdate = new ArrayList();
		List listAdd = new ArrayList();
		List listDel = new ArrayList();
		BusinessInfoDao dao = new BusinessInfoDao(context);
		for (Object entity : list) {
			BusinessInfo business = (BusinessInfo) entity;
			// joinLocal is called with num for each entry before its doWhat value is read.
			dao.joinLocal(business, num);
			// doWhat must be non-null because equals is called on it, and values other than "add",
			// "update" and "del" leave the entry out of every batch. Example: entries marked add,
			// del and other give one add, one delete, and the third is ignored.
			if (business.getDoWhat().equals("add")) {
				listAdd.add(business);
			} else if (business.getDoWhat().equals("update")) {
				listUpdate.add(business);
			} else if (business.getDoWhat().equals("del")) {
				listDel.add(business);
			}
		}
		try {
			// the batch calls declare no SQLException; this keeps the catch legal
			if (false) {
				throw (SQLException) null;
			}
			// Adds run before updates and deletes. deleteAll takes no num, unlike the other two
			// batch calls.
			dao.createAll(listAdd, num);
			dao.updateAll(listUpdate, num);
			dao.deleteAll(listDel);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns a re-read of the stored list rather than the input list.
		return dao.findByNum(num);   		
	}
	
	public static void deleteBusinesses(Context context, String num) {
		BusinessInfoDao dao = new BusinessInfoDao(context);
		dao.deleteByNum(num);
	}

}
