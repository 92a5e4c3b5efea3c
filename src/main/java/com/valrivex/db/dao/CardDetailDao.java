/*
 * Looks up and saves CardDetail rows through an ORMLite DAO taken from the shared DBHelper at
 * construction.
 */
package com.valrivex.db.dao;

import android.annotation.SuppressLint;
import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.valrivex.db.bean.CardDetail;
import com.valrivex.db.impl.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class CardDetailDao {
	private DBHelper helper = null;
	private Dao dao;
	private Context context;

	public CardDetailDao(Context context) {
		this.context = context;
		try {
			this.dao = getHelper().getCardDetailDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public CardDetail findById(int id) {
		try {
			List<CardDetail> list = new ArrayList<CardDetail>();
			// Returns the first of possibly several rows whose id column equals id, or null when
			// there are none or the query fails.
			list = this.dao.queryForEq("id", id);
			if (list.size() == 0) {
				return null;
			}
			return list.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public DBHelper getHelper() {
		if (this.helper == null) {
			this.helper = (DBHelper) OpenHelperManager.getHelper(context,
					DBHelper.class);
		}
		return helper;
	}

	public void create(CardDetail detail) {
		try {
			// Despite the method name, an existing row with the same id is updated rather than
			// left alone.
			this.dao.createOrUpdate(detail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
