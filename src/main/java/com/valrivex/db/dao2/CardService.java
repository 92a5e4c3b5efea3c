/*
 * Card storage operations that each open a fresh CardDao. Deletion comes in three forms: a full
 * wipe that passes every loaded card to deleteAll, a single delete, and removeCards. removeCards
 * walks all stored cards and deletes those contained in the given list. Paged reads pass through a
 * HashSet so that equal cards appear once.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.Card;
import com.valrivex.db.dao.CardDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Card Service, using CardDao as internal implementation
 * @see CardDao
 */
public class CardService {
	
	/**
	 * Deletes by loading the full card list and passing it to deleteAll, so the cost grows with the
	 * table.
	 */
	public static int deleteAllCards(Context context) {
		CardDao dao = new CardDao(context);
		List listCard = dao.findAll();
		return dao.deleteAll(listCard);
		
	}
	
	public static int deleteCard(Context context, Card card) {
		CardDao dao = new CardDao(context);
		return dao.delete(card);
		
	}
	
	public static ArrayList getCards(Context context, int page) {
		ArrayList<Card> visitors = new ArrayList<Card>();
		CardDao sd = new CardDao(context);
		HashSet vSet = new HashSet();
		// The HashSet drops cards equal under Card.equals and hashCode, and copying back from it
		// does not keep the page's order. Example: a page of A, B, A returns two cards in the
		// set's order.
		vSet.addAll((ArrayList) sd.findPage(page));
		visitors.addAll(vSet);
		return visitors;
		
	}
	
	public static void removeCards(Context context, ArrayList<Card> cards) {
		CardDao dao = new CardDao(context);
		List<Card> list = dao.findAll();
		for (Card item : list) {
			// Matching uses contains on the caller's list, so Card.equals decides which stored
			// rows are deleted, and each check is a linear scan of cards.
			if (cards.contains(item)) {
				dao.delete(item);
			}
		}
		
		
	}
	
	public static int updateCard(Context context, Card card) {
		CardDao dao = new CardDao(context);
		return dao.update(card);
		
	}
	
	public static void saveCards(Context context, ArrayList<Card> cards) {
		CardDao cardDao = new CardDao(context);
		cardDao.saveBatch(cards);
		
		
	}
	
	public static void saveCard(Context context, Card card) {
		CardDao dao = new CardDao(context);
		dao.create(card);
		
	}

}
