/*
 * Keeps a single PushNumble record through the dao package's class of the same name, by saving it,
 * reading it back or updating it.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.PushNumble;

/**
 * Static wrapper over com.valrivex.db.dao.PushNumbleDao; each call builds a new dao from the given
 * context.
 */
public class PushNumbleDao {
public static void savePushNumble(Context context,PushNumble pn){
	com.valrivex.db.dao.PushNumbleDao dao =new com.valrivex.db.dao.PushNumbleDao(context);
	// Forces the id to 1 so every save targets the same key; the caller's object is changed as
	// well.
	pn.setId(1);
	dao.saveOrUpdate(pn);
}
public static PushNumble getPushNumble(Context contex){
	com.valrivex.db.dao.PushNumbleDao dao =new com.valrivex.db.dao.PushNumbleDao(contex);
	PushNumble pn=dao.getPushNumble();
	return pn;
}
public static int insertPushNumble(Context context,PushNumble pn){
	com.valrivex.db.dao.PushNumbleDao dao =new com.valrivex.db.dao.PushNumbleDao(context);
	return dao.updatePushNumble(pn);
}
}
