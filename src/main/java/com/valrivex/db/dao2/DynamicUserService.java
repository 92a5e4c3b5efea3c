/*
 * Keeps dynamic users and their business info rows together. Each user object carries a list of
 * infos. Saves write the user and then batch-create its infos through BusinessDao, and reads
 * attach infos found by uid. Deletions remove both the user rows and the infos held on each user
 * object.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.DinamicUser;
import com.valrivex.db.dao.BusinessDao;
import com.valrivex.db.dao.DinamicUserDao;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynamic User Service, using DinamicUserDao as internal implementation
 * @see DinamicUserDao
 */
public class DynamicUserService {
	
	public static ArrayList getDynamicUsers(Context context, int page) {
		DinamicUserDao dao = new DinamicUserDao(context);
		BusinessDao businessDao = new BusinessDao(context);
		// The cast requires listPage to return an ArrayList, and each user on the page costs one
		// more findByUid query for its infos.
		ArrayList<DinamicUser> users = (ArrayList<DinamicUser>) dao.listPage(page);
		for (DinamicUser user : users) {
			user.setInfos(businessDao.findByUid(user.getUid()));
		}
		System.out.println(users);
		return users;
		
	}
	
	public static void clearDynamicUsers(Context context) {
		DinamicUserDao dao = new DinamicUserDao(context);
		BusinessDao businessDao = new BusinessDao(context);
		// The list is loaded before deletion because it is the only source of the infos cleared
		// afterwards; the infos deleted are the ones held by the objects listAll returns.
		List<DinamicUser> users = dao.listAll();
		dao.deleteUsers(users);//清除在表中的动态用户总表，即动态列表全部清空了
		for (DinamicUser user : users) {
			businessDao.deleteAll(user.getInfos());//清理所有动态用户信息
		}
		
		
	}
	
	public static void saveDynamicUser(Context context, DinamicUser user) {
		DinamicUserDao dao = new DinamicUserDao(context);
		// The result of insertIfAbsent is only printed. The infos come from the argument user and
		// are batch-created whether or not the user was new.
		DinamicUser user_saved = dao.insertIfAbsent(user);
		System.out.println(user_saved);
		BusinessDao businessDao = new BusinessDao(context);
		businessDao.createBatch(user.getInfos());//所有人的信息全部增加
		
	}
	
	public static void saveDynamicUsers(Context context, ArrayList<DinamicUser> users) {
		DinamicUserDao dao = new DinamicUserDao(context);
		BusinessDao businessDao = new BusinessDao(context);
		dao.saveAll(users);
		for (DinamicUser user : users) {
			businessDao.createBatch(user.getInfos());//所有人的信息全部增加
		}

	}
	
	public static void removeDynamicUsers(Context context, List list) {
		DinamicUserDao dao = new DinamicUserDao(context);
		BusinessDao businessDao = new BusinessDao(context);
		List<DinamicUser> userList = dao.listAll();
		for (DinamicUser entity : userList) {
			// Matching uses list.contains, so DinamicUser.equals decides which stored users, and
			// their infos, are removed.
			if (list.contains(entity)) {
				dao.deleteUser(entity);
				AppUtils.logDebug("dao", "deleteDinamicUser");
				businessDao.deleteAll(entity.getInfos());//对应的信息也要删除
			}
		}
		System.out.println(list);
		
	}
	

}
