/*
 * Static front for the activity managers: each method builds fresh manager objects from the given
 * Context, so no state is kept between calls. Reads select activities by a type string, and "my"
 * marks the current user's own entries. The detail read joins a detail record with its joint users
 * and pictures, and the detail save writes those same three parts in turn. syncMyActivity chooses
 * between update and insert by comparing the activity with the stored "my" list.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.bean.HuoDongDetail;
import com.valrivex.db.dao.HuoDongDetailManager;
import com.valrivex.db.dao.HuoDongManager;
import com.valrivex.db.dao.JointUserManager;
import com.valrivex.db.dao.PicDataDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity Service, using HuoDongManager as internal implementation
 * @see HuoDongManager
 */
public class ActivityService {
	
	public static HuoDong getLatestActivity(Context context) {
		HuoDongManager dao = new HuoDongManager(context);
		ArrayList<HuoDong> huodongs = dao.findByType("my");
		// Treats the last element of the "my" list as the latest, so it depends on the order
		// findByType returns. With no "my" rows the index is -1 and ArrayList.get throws
		// IndexOutOfBoundsException, so callers need at least one stored entry.
		HuoDong dong = huodongs.get(huodongs.size()-1);
		return dong;
		
	}
	
	public static HuoDongDetail getActivityDetail(Context context, int huoDongId) {
		HuoDongDetailManager detailManager = new HuoDongDetailManager(context);
		JointUserManager userManager = new JointUserManager(context);
		PicDataDao picDataManager = new PicDataDao(context);
		HuoDongDetail current = null;
		// Returns null when no detail exists for huoDongId. Otherwise it returns the stored object
		// itself, with its users and pictures attached. Both child lookups use database.getId(),
		// the detail's own id, rather than the argument.
		HuoDongDetail database = detailManager.findDetail(huoDongId);
		if (null == database) {
			
		} else {
			System.out.println("database" + database);
			List jointUsers = userManager.findByHuoDongId(database.getId());
			System.out.println("jointUsers" + jointUsers);
			List pics = picDataManager.findByHuodongId(database.getId());
			current = database;
			// The raw lists are cast to ArrayList for the setters, so both managers must return
			// ArrayList instances or a ClassCastException follows.
			current.setJointUsers((ArrayList) jointUsers);
			current.setPics((ArrayList) pics);
		}
		return current;
		
		
		
	}
	
	public static ArrayList getActivities(Context context, String type) {
		HuoDongManager dao = new HuoDongManager(context);
		ArrayList<HuoDong> huodongs = dao.findByType(type);
		return huodongs;
		
		
	}
	
	public static void deleteActivity(Context context, HuoDong activity) {
		HuoDongManager dao = new HuoDongManager(context);
		dao.deleteHuoDong(activity);
		
	}
	
	public static void saveActivityDetail(Context context, HuoDongDetail detail) {
		HuoDongDetailManager detailManager = new HuoDongDetailManager(context);
		JointUserManager userManager = new JointUserManager(context);
		PicDataDao picDataManager = new PicDataDao(context);
		// Writes the detail row first, then the joint users and pictures taken from the detail
		// object; each is a separate manager call.
		detailManager.addDetail(detail);
		userManager.saveAll(detail.getJointUsers());		
		picDataManager.saveAll(detail.getPics());
		
	}
	
	public static void saveActivities(Context context, ArrayList<HuoDong> activities) {
		HuoDongManager dao = new HuoDongManager(context);
		dao.saveAll(activities);
		
	}
	
	public static void insertActivity(Context context, HuoDong activity) {
		HuoDongManager dao = new HuoDongManager(context);
		dao.addHuoDong(activity);
		
	}
	
	public static void deleteActivities(Context context, ArrayList<HuoDong> activities) {
		HuoDongManager dao = new HuoDongManager(context);
		dao.deleteAll(activities);
		
	}
	
	public static void updateActivity(Context context, HuoDong activity) {
		HuoDongManager dao = new HuoDongManager(context);
		dao.updateHuoDong(activity);
		
	}
	
	/**
	 * Matches an existing "my" activity by equals and copies its rid onto myActivity before
	 * updating. Without a match myActivity is inserted with its own rid.
	 */
	public static void syncMyActivity(Context context, HuoDong myActivity) {
		HuoDongManager dao = new HuoDongManager(context);
		ArrayList<HuoDong> dongs = dao.findByType("my");
		boolean flag = false;
		// The loop stops at the first entry equal to myActivity, so when several stored entries
		// match, only the first one's rid is reused and only one update runs.
		for (HuoDong dong : dongs) {
			if (dong.equals(myActivity)) {//找到一样的数据，则沿用它的rid
				myActivity.setRid(dong.getRid());
				dao.updateHuoDong(myActivity);
				flag = true;
				break;
			}
		}
		if (!flag) {//没有找到的话，说明是新增的自己的数据
			dao.addHuoDong(myActivity);
		}
		
		
	}

}
