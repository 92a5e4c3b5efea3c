/*
 * Gives three independent calls over stored user details: fetch one by uid, save one, or delete
 * one by uid. No state is held between calls.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.RenmaiUserDetail;

/**
 * Static wrappers keyed by uid; each call builds a new com.valrivex.db.dao.RenmaiUserDetailDao from
 * the context.
 */
public class UserDetailDao {
 public static RenmaiUserDetail getUserDetail(Context context,int uid){
	 com.valrivex.db.dao.RenmaiUserDetailDao dao=new com.valrivex.db.dao.RenmaiUserDetailDao(context);
	 return dao.getDetailByUid(uid);
 }
 public static void saveUserDetail(Context context,RenmaiUserDetail detail){
	 com.valrivex.db.dao.RenmaiUserDetailDao dao=new com.valrivex.db.dao.RenmaiUserDetailDao(context);
	  // Saving goes through updateDetail; whether a missing record gets created depends on that
	  // dao method.
	  dao.updateDetail(detail);
 }
 public static void deleteUserDetail(Context context,int uid){
	 com.valrivex.db.dao.RenmaiUserDetailDao dao=new com.valrivex.db.dao.RenmaiUserDetailDao(context);
	  dao.deleteByUid(uid);
 }
}
