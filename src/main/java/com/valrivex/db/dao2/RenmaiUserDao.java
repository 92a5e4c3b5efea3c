/*
 * Stores users together with each user's business records, using two daos: one for users and one
 * for businesses. Reads rebuild that pairing by type, and deletes by type clear both tables.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.RenmaiUser;

import java.util.ArrayList;
import java.util.List;

public class RenmaiUserDao {
public static void saveUsers(Context context,List users){
	com.valrivex.db.dao.RenmaiUserDao userDao=new com.valrivex.db.dao.RenmaiUserDao(context);
	com.valrivex.db.dao.RenmaiUserBusinessDao businessDao=new com.valrivex.db.dao.RenmaiUserBusinessDao(context);
	userDao.saveUsers(users);
	// Business lists are saved one user at a time, after the whole user list has been written.
	for(int i=0;i<users.size();i++){
		businessDao.saveBusinesses(((RenmaiUser)users.get(i)).getDataArray());
	}
}
public static List getUsers(Context activity,String type){
	List users=new ArrayList();
	com.valrivex.db.dao.RenmaiUserDao userDao=new com.valrivex.db.dao.RenmaiUserDao(activity);
	com.valrivex.db.dao.RenmaiUserBusinessDao businessDao=new com.valrivex.db.dao.RenmaiUserBusinessDao(activity);
	
	// This method never returns null: a null from getUsersByType gives an empty list. Each
	// returned user gets the businesses that match both its uid and the same type.
	List temp=userDao.getUsersByType(type);
	if(temp!=null){
	for(int i=0;i<temp.size();i++){
		RenmaiUser user=(RenmaiUser) temp.get(i);
		user.setDataArray(businessDao.findByBusinessAndType(user.getUid(),type));
		users.add(user);
	}
	return users;
	}else{
		return users;
	}
}
public static void deleteUsers(Context activity,String type){
	com.valrivex.db.dao.RenmaiUserDao userDao=new com.valrivex.db.dao.RenmaiUserDao(activity);
	com.valrivex.db.dao.RenmaiUserBusinessDao businessDao=new com.valrivex.db.dao.RenmaiUserBusinessDao(activity);
	userDao.deleteByType(type);
	businessDao.deleteByType(type);
}
}
