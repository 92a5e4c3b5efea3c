/*
 * Opens a separate SQLite file and serves DAOs for the Area and Industry entities. Each DAO is
 * fetched through getDao on first use, cached in a field, and dropped again by close.
 */
package com.valrivex.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.FinalOrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.valrivex.db.bean.Area;
import com.valrivex.db.bean.Industry;

import java.sql.SQLException;

public class FinalDBHelper extends FinalOrmLiteSqliteOpenHelper{
	public static final String DATABASE_NAME = "finaldb.db" ;
	private static final int DATABASE_VERSION = 19;
	private Dao AreaDao = null ;
	private Dao IndustryDao = null ;
	
	public FinalDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Closes the database and drops the two cached DAOs; the next getter call fetches them again.
	 */
	@Override public void close() {
		super.close();
		IndustryDao = null ;
		AreaDao = null ;
	}
	
	public Dao getAreaDataDao() throws SQLException {
		if (AreaDao == null) {
			AreaDao = getDao(Area.class);
		}
		return AreaDao;
	}

	public Dao getIndustryDataDao() throws SQLException {
		if (IndustryDao == null) {
			IndustryDao = getDao(Industry.class);
		}
		return IndustryDao;
	}

	/**
	 * Creates no tables, so the two DAOs work only against tables already present in finaldb.db;
	 * raising DATABASE_VERSION changes nothing either, because onUpgrade is empty too.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource source) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource source,
			int oldVersion, int newVersion) {
	}

}
