/*
 * Offers three static calls on conversation lists: store a list, read them all back, or wipe them.
 * Each call opens its own dao from the context and no state is held between calls.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import java.util.List;

/**
 * Conversations are stored through com.valrivex.db.dao.RenmaiUserActivityDao; save, read and clear
 * all go to that one dao.
 */
public class ConversationDao {
 public static void saveConversations(Context context,List combines){
	 com.valrivex.db.dao.RenmaiUserActivityDao dao=new com.valrivex.db.dao.RenmaiUserActivityDao(context);
	 // The list is handed over as it is; its element type is whatever saveActivities accepts.
	 dao.saveActivities(combines);
 }public static List getConversations(Context context){
	 com.valrivex.db.dao.RenmaiUserActivityDao dao=new com.valrivex.db.dao.RenmaiUserActivityDao(context);
	 return dao.getAllActivities();
 }public static void clearConversations(Context context){
	 com.valrivex.db.dao.RenmaiUserActivityDao dao=new com.valrivex.db.dao.RenmaiUserActivityDao(context);
	 dao.deleteAllActivities();
 }
}
