/*
 * Keeps running counts of several push types in a stored PushNumble record and broadcasts each new
 * count. It also stores the business, user and card records parsed from web replies. onPushMessage
 * loads the record, raises the counter matching the push type, sends SHOW_NOTIFICATION with
 * "count" and "type", and saves the record back. onSuccess parses a reply by its request type and
 * saves the result when parsing succeeds.
 */
package com.android.connection.data;

import android.content.Context;
import android.content.Intent;

import com.valrivex.db.bean.Card;
import com.valrivex.db.bean.DinamicUser;
import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.bean.ShangJi;
import com.valrivex.db.dao2.CardService;
import com.valrivex.db.dao2.DynamicUserService;
import com.valrivex.db.dao2.PushNumbleDao;
import com.valrivex.db.dao2.ShangJiDao;
import com.valrivex.parser.ResponseParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;
import com.valrivex.web.WebResponse;

public class DynamicPushCallback extends PushDetailFetcher
{
	private String tag = "DynamicReceiver";
	Context context;

	DynamicPushCallback(Context context)
	{
		this.context = context;
	}

	@Override
	public void onFailure(WebResponse ex, RequestType type)
	{
		// Only these three request types log the failure; any other type fails silently.
		if (RequestType.NOTIFY_GETRSSBUSINESSLIST == type)
		{
			ex.printStackTrace();
		} else if (RequestType.NOTIFY_GETRSSUSERLIST == type)
		{
			ex.printStackTrace();
		}else if(RequestType.NOTIFY_GETEXCHANGEREQUEST == type){
			ex.printStackTrace();
		}
	}

	@Override
	public void onPushMessage(String notifyType, int notifyId, int uid)
	{
		AppUtils.logDebug(tag, notifyType);
		AppUtils.logDebug(tag, notifyId+"");
		AppUtils.logDebug(tag, uid+"");
		// The record is read on every push and written back at the end, so counts accumulate
		// across pushes; a stored business count of 3 becomes 4 and is broadcast as 4.
		PushNumble push = PushNumbleDao.getPushNumble(context);
		Intent intent=new Intent("com.android.connection.data.SHOW_NOTIFICATION");
		int num=0;
		if ("businessRss".equals(notifyType))
		{
			AppUtils.logDebug(tag, notifyType);
			num = push.getBusiness() + 1;
			push.setBusiness(num);
			intent.putExtra("count", num);
			intent.putExtra("type", notifyType);
			context.sendBroadcast(intent);

		} else if ("contactsRss".equals(notifyType))
		{
			num = push.getContacts() + 1;
			push.setContacts(num);
			intent.putExtra("count", num);
			intent.putExtra("type", notifyType);
			context.sendBroadcast(intent);
			AppUtils.logDebug(tag, notifyType);
		} else if ("cardExchange".equals(notifyType))
		{
			AppUtils.logDebug(tag, notifyType);
			num = push.getCard_exchange() + 1;
			push.setCard_exchange(num);
			intent.putExtra("count", num);
			intent.putExtra("type", notifyType);
			context.sendBroadcast(intent);
		}else if ("cardExchange".equals(notifyType))
		{
			AppUtils.logDebug(tag, notifyType);
			num = push.getCard_exchange() + 1;
			push.setCard_exchange(num);
			intent.putExtra("count", num);
			intent.putExtra("type", notifyType);
			context.sendBroadcast(intent);
		}else if (!"conversation".equals(notifyType)){
			 
			 // Comment and favor pushes share the weibo_comment counter and are both broadcast
			 // with type "weibo_comment", so one comment plus one favor reads as 2.
			 if("weibo_comment".equals(notifyType)|"weibo_favor".equals(notifyType)){
				 
				 
				 AppUtils.logDebug(tag, notifyType);
					num = push.getWeibo_comment() + 1;
					push.setWeibo_comment(num);
					intent.putExtra("count", num);
					intent.putExtra("type", "weibo_comment");
					context.sendBroadcast(intent);
			 }
			 
			
		}
		// Saved for every type, including "conversation" and unknown types whose counters were
		// left unchanged.
		PushNumbleDao.insertPushNumble(context, push);
	}

	@Override
	public void onSuccess(String data, RequestType type)
	{
		AppUtils.logDebug(tag, data);
		ShangJi ship = null;
		// Each parsed object is saved only when the parser returns non-null.
		if (RequestType.NOTIFY_GETRSSBUSINESSLIST == type)
		{
			ship = ResponseParser.parseShangJi(data);
			System.out.println("shangJi" + ship);
			if (ship != null)
			{
				ShangJiDao.saveShangJi(context, ship);
			}
		} else if (RequestType.NOTIFY_GETRSSUSERLIST == type)
		{
			DinamicUser userinfo = ResponseParser.parseDynamic(data);
			System.out.println("push2User" + userinfo);
			if (userinfo != null)
			{
				DynamicUserService.saveDynamicUser(context, userinfo);
			}

			AppUtils.logDebug(tag, data);
		}else if(RequestType.NOTIFY_GETEXCHANGEREQUEST == type){
			Card card = ResponseParser.parseCard(data);
			if(card!=null){
			CardService.saveCard(context, card);

			}
			System.out.println("push2Card" + card);
		}
	}
}
