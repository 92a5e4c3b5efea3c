/*
 * Reads and writes RenmaiCardGroup records through the dao package's group dao, creating a new dao
 * for each call from the context given. Reading groups also fills in each group's count by asking
 * this package's RenmaiCardDao, so that count reflects the cards table at the moment of reading.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.RenmaiCardGroup;

import java.util.List;

/**
 * Static wrapper over com.valrivex.db.dao.RenmaiCardGroupDao.
 */
public class CardGroupDao {
public static List getCardGroups(Context activity){
	com.valrivex.db.dao.RenmaiCardGroupDao dao=new com.valrivex.db.dao.RenmaiCardGroupDao(activity);
	List groups;
	groups=dao.getAllGroups();
	// Runs one count query per group, each through a freshly built card dao; the groups list must
	// not be null here.
	for(int i=0;i<groups.size();i++){
		((RenmaiCardGroup)groups.get(i)).setGroup_num(RenmaiCardDao.countCards(activity,((RenmaiCardGroup)groups.get(i)).getGroup_id()));
	}
	return groups;
}
public static Boolean saveCardGroup(Context activity,RenmaiCardGroup group){
	com.valrivex.db.dao.RenmaiCardGroupDao dao=new com.valrivex.db.dao.RenmaiCardGroupDao(activity);
	dao.saveGroup(group);
	// Returns true whatever saveGroup does; a failure only shows if saveGroup throws.
	return true;
}
public static void saveCardGroups(Context activity,List groups){
	com.valrivex.db.dao.RenmaiCardGroupDao dao=new com.valrivex.db.dao.RenmaiCardGroupDao(activity);
	dao.saveGroups(groups);
}
public static void deleteCardGroup(Context activity,int group_id){
	com.valrivex.db.dao.RenmaiCardGroupDao dao=new com.valrivex.db.dao.RenmaiCardGroupDao(activity);
	dao.deleteByGroupId(group_id);
}
public static void updateCardGroupName(Context activity,int group_id,int name){
	com.valrivex.db.dao.RenmaiCardGroupDao dao=new com.valrivex.db.dao.RenmaiCardGroupDao(activity);
	// The int argument called name is passed as the second value to updateGroupNum.
	dao.updateGroupNum(group_id, name);
}	
public static void clearCardGroups(Context activity){
	com.valrivex.db.dao.RenmaiCardGroupDao dao=new com.valrivex.db.dao.RenmaiCardGroupDao(activity);
	dao.deleteAllGroups();
}
}
