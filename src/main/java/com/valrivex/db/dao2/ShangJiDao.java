/*
 * Keeps ShangJi records and their images in step, using two daos, one per table. Each save or
 * delete of a ShangJi is paired with the matching save or delete of its images, and reads attach
 * images to each item by uid.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.ShangJi;

import java.util.ArrayList;
import java.util.List;

public class ShangJiDao {
public static void clearShangJis(Context context){
	com.valrivex.db.dao.ShangJiDao shangJIDao=new com.valrivex.db.dao.ShangJiDao(context);
	com.valrivex.db.dao.ShangJiImageDao shangJiImageDao=new com.valrivex.db.dao.ShangJiImageDao(context);
	// The list is read before the rows are deleted and kept in memory, so each item's images can
	// still be removed after its row is gone.
	List ttm = shangJIDao.getAllShangJi();
	shangJIDao.deleteList(ttm);
	for(int i=0;i<ttm.size();i++){
		ShangJi sj=(ShangJi) ttm.get(i);
	    shangJiImageDao.deleteImages(sj.getImages());
	}
}
public static void saveShangJi(Context context,ShangJi sj){
	com.valrivex.db.dao.ShangJiDao shangJIDao=new com.valrivex.db.dao.ShangJiDao(context);
	com.valrivex.db.dao.ShangJiImageDao shangJiImageDao=new com.valrivex.db.dao.ShangJiImageDao(context);
	shangJIDao.saveIfAbsent(sj);
	shangJiImageDao.saveImages(sj.getImages());
}
public static void saveShangJis(Context context,ArrayList shangji){
	com.valrivex.db.dao.ShangJiDao shangJIDao=new com.valrivex.db.dao.ShangJiDao(context);
	com.valrivex.db.dao.ShangJiImageDao shangJiImageDao=new com.valrivex.db.dao.ShangJiImageDao(context);
	shangJIDao.saveShangJis(shangji);
	for(int i=0;i<shangji.size();i++){
		ShangJi sj=(ShangJi) shangji.get(i);
		shangJiImageDao.saveImages(sj.getImages());
	}
}
public static ArrayList  getShangJis(Context context,int uid){
	com.valrivex.db.dao.ShangJiDao shangJIDao=new com.valrivex.db.dao.ShangJiDao(context);
	com.valrivex.db.dao.ShangJiImageDao shangJiImageDao=new com.valrivex.db.dao.ShangJiImageDao(context);
	ArrayList shangjis;
	// The dao result is cast to ArrayList; a null page is returned as null.
	shangjis =(ArrayList) shangJIDao.getPage(uid);
	if(shangjis==null){
		return shangjis;
	}else{
	for(int i=0;i<shangjis.size();i++){
		ShangJi ji=(ShangJi) shangjis.get(i);
		ji.setImages(shangJiImageDao.getImagesByUid(ji.getUid()));
	}
	return shangjis;
	}
}
public static void deleteShangJis(Context context,List uids){
	com.valrivex.db.dao.ShangJiDao sdao=new com.valrivex.db.dao.ShangJiDao(context);
	com.valrivex.db.dao.ShangJiImageDao idao=new com.valrivex.db.dao.ShangJiImageDao(context);
	List sjis=sdao.getAllShangJi();
	for(int i=0;i<sjis.size();i++){
		ShangJi temp=(ShangJi) sjis.get(i);
		// List.contains calls the ShangJi's equals against each element of uids, so what counts as
		// a match depends on that equals.
		if(uids.contains(temp)){
			sdao.deleteOne(temp);
			idao.deleteImages(temp.getImages());
		}
	}
	
}
}
