/*
 * Thin wrapper that reads a CardDetail by uid and creates one, each call using its own
 * CardDetailDao.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.CardDetail;
import com.valrivex.db.dao.CardDetailDao;

/**
 * Card Detail Service, using CardDetailDao as internal implementation
 * @see CardDetailDao
 */
public class CardDetailService {
	
	public static CardDetail getCardDetail(Context context, int uid) {
		CardDetailDao dao = new CardDetailDao(context);
		CardDetail cardDetail = dao.findById(uid);
		return cardDetail;
		
	}
	
	public static void saveCardDetail(Context context, CardDetail cardDetail) {
		CardDetailDao dao = new CardDetailDao(context);
		dao.create(cardDetail);
		
	}

}
