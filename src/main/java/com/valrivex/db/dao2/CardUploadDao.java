/*
 * Moves RenmaiCardUpload records between callers and the upload dao: bulk save and update, fetch
 * by type or by id, and delete by id. No method keeps state, so the calls can come in any order.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.RenmaiCardUpload;

import java.util.List;

/**
 * Static wrapper over com.valrivex.db.dao.RenmaiCardUploadDao; each call builds a new dao from the
 * context.
 */
public class CardUploadDao {
	public static void saveCardUploads(Context context, List uploads) {
		com.valrivex.db.dao.RenmaiCardUploadDao dao = new com.valrivex.db.dao.RenmaiCardUploadDao(
				context);
		dao.saveUploads(uploads);
	}

	public static List getCardUploads(Context context, int type) {
		com.valrivex.db.dao.RenmaiCardUploadDao dao = new com.valrivex.db.dao.RenmaiCardUploadDao(
				context);
		// Filtering by type happens in getUploadsByType; its result is returned unchanged,
		// including a null.
		return dao.getUploadsByType(type);
	}
	public static RenmaiCardUpload getCardUpload(Context context,int id){
		com.valrivex.db.dao.RenmaiCardUploadDao dao=new com.valrivex.db.dao.RenmaiCardUploadDao(context);
		// Returns whatever getUploadById gives for the id, with no check here for a missing
		// record.
		return dao.getUploadById(id);
	}
	public static void updateCardUploads(Context activity,List uploads){
		com.valrivex.db.dao.RenmaiCardUploadDao dao=new com.valrivex.db.dao.RenmaiCardUploadDao(activity);
		dao.updateUploads(uploads);
	}
	public static void deleteCardUpload(Context activity,int id){
		com.valrivex.db.dao.RenmaiCardUploadDao dao=new com.valrivex.db.dao.RenmaiCardUploadDao(activity);
		 dao.deleteUploadById(id);
	}
}
