/*
 * Gives static access to card storage: insert, update, save and delete, lookups by flag, group,
 * name or keyword, and recent cards. Two helpers turn query results into maps, and
 * sortCardsByGroup reorders the full card list so that one group comes first. No state is kept
 * between calls.
 */
package com.valrivex.db.dao2;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.valrivex.db.bean.RenmaiCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static wrapper over com.valrivex.db.dao.RenmaiCardDao; every method builds a fresh dao from the
 * context it is given.
 */
public class RenmaiCardDao {
	public static void insertCards(Context activity,List cards){

		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		dao.insertCards(cards);
	}
	public static void updateCards(Context activity,List cards){
		com.valrivex.db.dao.RenmaiCardDao dao =new com.valrivex.db.dao.RenmaiCardDao(activity);
		dao.updateCards(cards);
	}
	public static void deleteCard(Context activity,int id){
		com.valrivex.db.dao.RenmaiCardDao dao =new com.valrivex.db.dao.RenmaiCardDao(activity);
		dao.deleteCard(id);
	}
	public static void deleteCardsByUname(Context activity,String uname){
		com.valrivex.db.dao.RenmaiCardDao dao =new com.valrivex.db.dao.RenmaiCardDao(activity);
		dao.deleteCardsByUname(uname);
	}
	public static List getCardsByNewFlag(Context activity,int isNewCard) {
		List cards = null;
		com.valrivex.db.dao.RenmaiCardDao dao = new com.valrivex.db.dao.RenmaiCardDao(activity);
		cards=dao.getCardsByNewFlag(isNewCard);
		// A null from the dao is returned as null and never replaced by an empty list.
		if(cards==null){
			return null;	
		}else{
		    return cards;
		}
		
	}
	public static List getCardsByGroup(Context activity,int group_id){
		List cards;
		Map map=new HashMap();
		com.valrivex.db.dao.RenmaiCardDao dao =new com.valrivex.db.dao.RenmaiCardDao(activity);
		cards =dao.getCardsByGroup(group_id);
		
		return cards;
	}
	public static int countCards(Context activity,int group_id){
		int number=0;
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		// CardGroupDao.getCardGroups calls this once per group to fill in each group's count.
		number=dao.countCards(group_id);
		return number;
	}
	public static Map mapCardsByKey(Context activity,String keyword){
		List cards;
		Map map=new HashMap();
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		cards=dao.findCardsByKey(keyword);
		// A null result from findCardsByKey gives null, not an empty map.
		if(cards!=null){
		for(int i=0;i<cards.size();i++){
			// The key joins name and id as text; for example, uname Li with id 12 gives Li12. A
			// later card with an equal key replaces the earlier one.
			map.put(((RenmaiCard)cards.get(i)).getUname()+((RenmaiCard)cards.get(i)).getId(), ((RenmaiCard)cards.get(i)));
		}
		}else{
			return null;
		}
		
		return map;
	}
	public static Map mapCardsByUname(Context activity,String uname){
		List cards;
		Map map=new HashMap();
		com.valrivex.db.dao.RenmaiCardDao dao =new com.valrivex.db.dao.RenmaiCardDao(activity);
		cards=dao.getCardsByUname(uname);
		if(cards!=null){
		for(int i=0;i<cards.size();i++){
			// Keyed by uname alone, so several cards with the same name leave only the last one in
			// list order.
			map.put(((RenmaiCard)cards.get(i)).getUname(), ((RenmaiCard)cards.get(i)));
		}
		}else{
			return null;
		}
		return map;
	}
	public static void saveCards(Context activity,List cards){
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		dao.saveCards(cards);
	}
	public static List findCards(Context activity,String keyword,String group_id){
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		List cards;
		cards=dao.findCards(keyword, group_id);
		return cards;
	}
	/**
	 * Takes a FragmentActivity, which is a Context, so the dao is built the same way as in the
	 * other methods.
	 */
	public static List findCardsByGroupAndKey(FragmentActivity fragmentActivity,int groupId,String keyword){
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(fragmentActivity);
		List cards;
		cards=dao.findCardsByGroupAndKey(groupId, keyword);
		return cards;
	}
	public static List searchCards(Context activity,String key1,String key2,String key3){
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		List cards;
		cards=dao.searchCards(key1, key2, key3);
		return cards;
	}
	public static List getRecentCards(Context activity,int number){
		com.valrivex.db.dao.RenmaiCardDao dao=new  com.valrivex.db.dao.RenmaiCardDao(activity);
		List cards;
		cards=dao.getRecentCards(number);
		return cards;
	}
	public static void updateCard(Context activity,int id,String position){
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		dao.updateCard(id, position);
	}
	public static void updateCardGroup(Context activity,int id,int groupId){
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		dao.updateCardGroup(id, groupId);
	}
	/**
	 * Splits all cards into a stable two-part order: first those whose group equals group_id, then
	 * the rest, each part keeping dao order. For groups 2, 5, 2, 7 and group_id 2, the result is
	 * 2, 2, 5, 7.
	 */
	public static List sortCardsByGroup(Context activity,int group_id){
		com.valrivex.db.dao.RenmaiCardDao dao=new com.valrivex.db.dao.RenmaiCardDao(activity);
		List cards;
		RenmaiCard card=new RenmaiCard();
		List temp=new ArrayList();
		List temp2=new ArrayList();
		cards=dao.getAllCards();
		temp.clear();
		temp2.clear();
		for(int i=0;i<cards.size();i++){
			card=(RenmaiCard) cards.get(i);
			if(card.getGroup()==group_id){
				temp.add(card);
			}else{
				temp2.add(card);
			}
		}
		// Refills the list the dao returned instead of building a new one, so the caller gets that
		// same list object, reordered.
		cards.clear();
		cards.addAll(temp);
		cards.addAll(temp2);
		return cards;
	}
}
