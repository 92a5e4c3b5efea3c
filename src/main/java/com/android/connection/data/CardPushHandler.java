package com.android.connection.data;

import android.content.Context;
import android.content.Intent;

import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.dao2.PushNumbleDao;

/**
 * Card-recognition pushes ("cardDispos"): bumps the counter and broadcasts type "renmai", on which
 * the card screens refresh.
 */
public class CardPushHandler implements NotificationListener {
	Context context;

	public CardPushHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onPushMessage(String notifyType, int notifyId, int uid) {
		if ("cardDispos".equals(notifyType)) {
			PushNumble push = PushNumbleDao.getPushNumble(context);
			push.setCardDispos(push.getCardDispos() + 1);
			PushNumbleDao.insertPushNumble(context, push);
			Intent intent = new Intent("com.android.connection.data.SHOW_NOTIFICATION");
			intent.putExtra("count", push.getCardDispos());
			intent.putExtra("type", "renmai");
			context.sendBroadcast(intent);
		}
	}
}
