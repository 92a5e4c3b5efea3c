/*
 * Forwards group storage calls to four DAOs. GroupDaoManager holds group lists by category, and
 * GroupDetailDao holds one group's detail. InviteManager holds what these methods call group tags,
 * and GroupListDao holds group users keyed by cluster id. Each call opens its own DAO and returns
 * the DAO's result as it is.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.GroupDetail;
import com.valrivex.db.dao.GroupDaoManager;
import com.valrivex.db.dao.GroupDetailDao;
import com.valrivex.db.dao.GroupListDao;
import com.valrivex.db.dao.InviteManager;

import java.util.List;

/**
 * Group Service
 */
public class GroupService {
	
	public static List getGroups(Context context, int category) {
		GroupDaoManager dao = new GroupDaoManager(context);
		List list = dao.findByType(category);
		return list;
		
	}
	
	public static List getGroupTags(Context context, String teamId) {
		InviteManager dao = new InviteManager(context);
		// The tags are the records InviteManager.findInvites returns for the team id.
		List list = dao.findInvites(teamId);
		return list;
		
	}

	public static void saveGroupDetail(Context context, GroupDetail groupDetail) {
		GroupDetailDao detailDao = new GroupDetailDao(context);
		detailDao.saveDetail(groupDetail);
	}
	
	public static void saveGroupTags(Context context, List list) {
		InviteManager dao = new InviteManager(context);
		dao.saveAll(list);
	}
	
	public static void saveGroups(Context context, List list, int category) {
		GroupDaoManager dao = new GroupDaoManager(context);
		// Saves through replaceModels, passing the category along with the list.
		dao.replaceModels(list, category);
	}
	
	/**
	 * The team id is an int here but a String in the tag and user methods.
	 */
	public static GroupDetail getGroupDetail(Context context, int teamId) {
		GroupDetailDao detailDao = new GroupDetailDao(context);
		return detailDao.getDetail(teamId);
	}
	
	public static void deleteGroupTag(Context context, String teamId) {
		InviteManager dao = new InviteManager(context);
		dao.deleteByInviteId(teamId);
	}
	
	public static void deleteGroupTags(Context context, List list) {
		InviteManager dao = new InviteManager(context);
		dao.deleteAll(list);
	}
	
	public static void deleteGroupUser(Context context, String teamId) {
		GroupListDao dao = new GroupListDao(context);
		// Deletes the group-user rows whose cluster id is teamId.
		dao.deleteByClusterId(teamId);
				
	}
	
	public static void saveGroupUsers(Context context, List list) {
		GroupListDao dao = new GroupListDao(context);
		dao.saveGroups(list);
	}
	
	public static List getGroupUsers(Context context, String id) {
		GroupListDao dao = new GroupListDao(context);
		List response = dao.queryGroups(id);
		return response;
		
	}
}
