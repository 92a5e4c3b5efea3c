/*
 * Reads area rows through an ORMLite DAO taken from a lazily created FinalDBHelper. The
 * constructor fetches that DAO once, and every query method catches SQLException, prints it, and
 * returns whatever it held at that point. The lookups by level and by parent id return null on
 * failure. The prefix search instead returns a list, possibly empty, filled through AreaRowMapper.
 */
package com.valrivex.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.FinalOpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.valrivex.db.bean.Area;
import com.valrivex.db.impl.FinalDBHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AreaDao{
	private FinalDBHelper dbHelper=null;			
	private Context context; 
	private Dao areaDao;
		
	public AreaDao(Context context) {
		this.context = context;
		
		try {
			areaDao = getHelper().getAreaDataDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the helper on the first call and reuses it afterward, so the constructor and any
	 * later callers share one instance.
	 */
	public FinalDBHelper getHelper(){
		if(dbHelper == null) {
			
			dbHelper = (FinalDBHelper) FinalOpenHelperManager.getHelper(context, FinalDBHelper.class);
		}
		return dbHelper;
	}
	
	/**
	 * Returns every row whose level column equals the argument, or null if the query throws.
	 */
	public List getAreasByLevel(int level){
		List list = null;
		try {
			list = areaDao.queryForEq("level", level);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}
	
	
	/**
	 * The argument is used as a prefix: "ab" becomes "ab%" for both enname and title. Only level 2
	 * rows are kept, ordered by enname. If iteration throws, the rows already added are returned.
	 */
	public List searchAreas(String search){
		List<Area> list = new ArrayList<Area>();
		// the search prefix is bound as a parameter of both LIKE patterns
		String sql = "SELECT a.area_id,a.title,a.pid,a.letter,a.enname,a.level FROM rm_area a WHERE 1=1" +
				" AND ((enname LIKE ?) OR a.title LIKE ?) AND a.level=2" +
				" ORDER BY a.enname";
		
		try {
			GenericRawResults<Area> rawResults =
					areaDao.queryRaw(sql, new AreaRowMapper(this), search + "%", search + "%");
			for (Area area : rawResults) {
				list.add(area);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
		
	}
	
	
	
	public List getAreasByPid(int pid){
		List list = null;
		try {
			list = areaDao.queryForEq("pid", pid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}

}
