/*
 * Wraps the ORMLite Dao for business info rows, which are grouped by a num column. It offers paged
 * and by-num reads, a lookup that copies a local row's iid onto a server item, deletes, and batch
 * writes. The constructor asks a lazily created DBHelper for the Dao, and every method then works
 * through that one field. Most methods print an SQLException and return null or nothing; update
 * alone throws it. The batch methods pass the list and num to task objects, which ORMLite's
 * callBatchTasks runs as one batch.
 */
package com.valrivex.db.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.model.business.BusinessInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// 名片生意场Dao
public class BusinessInfoDao {
	/**
	 * If the constructor's lookup threw, this stays null and every later call fails on it.
	 */
	Dao businessInfoDao;
	private DBHelper helper = null;
	private Context context;

	public BusinessInfoDao(Context context) {
		this.context = context;
		try {
			businessInfoDao = getHelper().getBusinessInfoDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created through OpenHelperManager on the first call and reused after that, so one DAO object
	 * holds one helper.
	 */
	public DBHelper getHelper() {
		if (helper == null) {
			helper = OpenHelperManager.getHelper(this.context, DBHelper.class);
		}
		return helper;
	}

	// 名片分页，每页10条
	public List findPage(int page, int num) {
		try {
			List<BusinessInfo> allCard = new ArrayList<BusinessInfo>();
			BusinessInfoRowMapper mapper = new BusinessInfoRowMapper(this);
			// The offset is (page - 1) * 10 with a fixed page size of 10, newest id first: page 1
			// reads rows 1 to 10, and page 3 skips 20 and reads rows 21 to 30. Here num only
			// filters rows; it does not set the page size.
			Iterable<BusinessInfo> result = businessInfoDao
					.queryRaw(
							"select * from businessinfo where num = "
									+ num
									+ " order by id desc limit "
									+ ((page - 1) * 10)
									+ ",10", mapper);
			// Copies the mapped rows out of the raw results into a list the caller can keep.
			for (BusinessInfo bi : result) {
				allCard.add(bi);
			}
			return allCard;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached only after an SQLException, so callers get null rather than an empty list.
		return null;
	}

	public List findByNum(String num) {
		try {
			// The count logged here comes from its own query; the list returned below is fetched a
			// second time.
			Log.i("YYY",
					"BusinessCommon ="
							+ businessInfoDao.queryForEq("num", num).size());
			List result = businessInfoDao.queryForEq("num", num);
			return result;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives a server item the iid of this list's local row with the same id, so update, delete
	 * and createIfNotExists reach that row.
	 */
	public void joinLocal(BusinessInfo info, String num) {
		try {
			// Matches on both id and num, so the same id under another num is not joined. With
			// several matches the first row's iid is used, and with none info is left unchanged.
			List rows = businessInfoDao.queryBuilder().where().eq("id", new SelectArg(info.getId())).and()
					.eq("num", new SelectArg(num)).query();
			if (!rows.isEmpty()) {
				info.setIid(((BusinessInfo) rows.get(0)).getIid());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteById(int id) {
		try {
			// Loads every row whose id column equals id and deletes that collection; the logged
			// count is the number of rows removed.
			int deleteCount = businessInfoDao.delete(businessInfoDao
					.queryForEq("id", id));
			Log.i("ZZZ", "result = " + deleteCount);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(BusinessInfo businessInfo) throws SQLException {
		// Unlike the other methods, this lets SQLException reach the caller.
		businessInfoDao.update(businessInfo);
	}

	public void deleteAll(List cards) {
		try {
			// ORMLite deletes the given objects as a collection, matching rows by their id field.
			businessInfoDao.delete(cards);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void createBatch(List beins, String num) {
		try {
			// Any exception from the task is caught and printed, not only SQLException.
			businessInfoDao.callBatchTasks(new BusinessInfoCreateTask(this,
					beins, num));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteByNum(String num) {
		try {
			// Removes every row in the num group.
			int deleteCount = businessInfoDao.delete(businessInfoDao
					.queryForEq("num", num));
			Log.i("ZZZ", "result = " + deleteCount);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void createAll(List beins, String num) {
		try {
			businessInfoDao.callBatchTasks(new BusinessInfoCreateTask2(this,
					beins, num));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateAll(List updateList, String num) {
		try {
			businessInfoDao.callBatchTasks(new BusinessInfoBatchUpdateTask(this,
					updateList, num));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
