/*
 * Stores keywords tagged by a keyword-type string, with helpers for two subscription types,
 * "shangjisubscribe" and "renmaisubscribe". Saves overwrite each keyword's type with the tag
 * before writing, and reads and deletes select by that tag. The demand and provide reads further
 * filter the "shangjisubscribe" list on each keyword's getType value. The static cachedKeyWords
 * field is assigned by the two subscription deletes and holds the list from the latest one.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.dao.KeyWordManager;

import java.util.ArrayList;

/**
 * Key Word Service
 */
public class KeyWordService {
	
	private static ArrayList<KeyWord> cachedKeyWords;

	/**
	 * The key is used as the keyword type for findByType.
	 */
	public static ArrayList getKeyWords(Context context, String key) {
		KeyWordManager dao = new KeyWordManager(context);
		ArrayList<KeyWord> keyWords = dao.findByType(key);
		return keyWords;
		
	}
	
	public static void deleteShangjiSubscribes(Context context) {
		KeyWordManager dao = new KeyWordManager(context);
		cachedKeyWords = dao.findByType("shangjisubscribe");//上机的关键字其实就只有上机订阅类型的关键字
		// Loads every keyword of the type and deletes that list, so only the rows the DAO returns
		// for the type are removed.
		dao.deleteAll(cachedKeyWords);
		
		
	}
	
	public static void saveKeyWords(Context context, ArrayList<KeyWord> keyWords) {
		KeyWordManager dao = new KeyWordManager(context);
		dao.saveAll(keyWords);
		
	}
	
	/**
	 * Same as deleteShangjiSubscribes, but for the "renmaisubscribe" type.
	 */
	public static void deleteRenmaiSubscribes(Context context) {
		KeyWordManager dao = new KeyWordManager(context);
		cachedKeyWords = dao.findByType("renmaisubscribe");
		dao.deleteAll(cachedKeyWords);
		
	}
	
	public static void saveShangjiSubscribes(Context context, ArrayList<KeyWord> keywords) {
		//所有的关键字的类型都要直接改成这个类型的
		//这个类型指的是上机订阅类型
		for (KeyWord w : keywords) {
			// The type is written onto the caller's own objects, so they stay retagged after the
			// call returns.
			w.setKeyWordType("shangjisubscribe");
		}
		
		KeyWordManager kDao = new KeyWordManager(context);
		kDao.saveAll(keywords);
		
		
	}
	
	public static ArrayList getShangjiSubscribes(Context context) {
		KeyWordManager dao = new KeyWordManager(context);
		ArrayList<KeyWord> keyWords = dao.findByType("shangjisubscribe");
		return keyWords;
		
		
	}
	
	public static void saveRenmaiSubscribes(Context context, ArrayList<KeyWord> keywords) {
		for (KeyWord w : keywords) {
			w.setKeyWordType("renmaisubscribe");
		}
		
		KeyWordManager kDao = new KeyWordManager(context);
		kDao.saveAll(keywords);
		
		
	}
	
	public static ArrayList getRenmaiSubscribes(Context context) {
		KeyWordManager dao = new KeyWordManager(context);
		ArrayList<KeyWord> keyWords = dao.findByType("renmaisubscribe");
		return keyWords;
		
		
	}
	
	public static ArrayList getDemandKeyWords(Context context) {
		ArrayList<KeyWord> keywords = new ArrayList<KeyWord>();
		KeyWordManager dao = new KeyWordManager(context);
		ArrayList<KeyWord> list = dao.findByType("shangjisubscribe");;
		
		for (KeyWord item : list) {
			// Filters on getType, a separate field from the keyword type. The literal is the
			// receiver, so a null getType is skipped. Example: three subscription keywords with
			// types demand, provide and null give one result.
			if ("demand".equals(item.getType())) {
				keywords.add(item);//所有有类型需求的都集中起来
			}
		}
		return keywords;
		
		
	}
	
	/**
	 * Mirror of getDemandKeyWords for the "provide" value.
	 */
	public static ArrayList getProvideKeyWords(Context context) {
		ArrayList<KeyWord> keywords = new ArrayList<KeyWord>();
		KeyWordManager dao = new KeyWordManager(context);
		ArrayList<KeyWord> list = dao.findByType("shangjisubscribe");
		
		for (KeyWord item : list) {
			if ("provide".equals(item.getType())) {
				keywords.add(item);//所有有类型供给的都集中起来
			}
		}
		return keywords;
		
		
	}
	
	public static void clearKeyWords(Context context) {
		// Removes every keyword of every type, both subscription lists included; saveLoginUser
		// calls this before writing the user's keywords.
		KeyWordManager dao = new KeyWordManager(context);
		ArrayList<KeyWord> listSubscirbes = dao.findAll();
		dao.deleteAll(listSubscirbes);
		

	}

}
