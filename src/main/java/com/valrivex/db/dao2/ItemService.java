/*
 * Reads, batch-saves and clears the top pictures held by BusinessTopPicDao, opening a new DAO for
 * each call.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.dao.BusinessTopPicDao;

import java.util.List;

/**
 * Item Service, using BusinessTopPicDao as internal implementation
 * @see BusinessTopPicDao
 */
public class ItemService {
	
	public static List getItems(Context context) {
		BusinessTopPicDao dao = new BusinessTopPicDao(context);
		List listItem = dao.findAll();
		return listItem;
		
		
	}
	
	public static void saveItems(Context context, List list) {
		BusinessTopPicDao dao = new BusinessTopPicDao(context);
		dao.createBatch(list);
		
		
	}
	
	public static void clearItems(Context context) {
		BusinessTopPicDao dao = new BusinessTopPicDao(context);
		// Clears through the DAO's no-argument deleteAll rather than by passing a loaded list.
		dao.deleteAll();
		
		
	}

}
