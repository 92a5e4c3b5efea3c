/*
 * Turns "weibo_comment" and "weibo_favor" pushes into detail requests through fetchPushDetail. On
 * the matching reply, it parses the comment or favor, saves it, keeps it in a static field and
 * broadcasts SHOW_NOTIFICATION with type "comment" or "favor".
 */
package com.android.connection.data;

import android.content.Context;
import android.content.Intent;

import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.parser.FriendsParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;
import com.valrivex.web.WebResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboNotifyCallback extends PushDetailFetcher
{
	Context context;
	/**
	 * Shared across instances and overwritten by each reply, including with null when parsing
	 * fails.
	 */
	public static FriendsComment comment;
	public static FriendsFavor favor;

	public WeiboNotifyCallback(Context context)
	{
		this.context = context;
	}

	@Override
	public void onFailure(WebResponse ex, RequestType type)
	{

	}

	@Override
	public void onPushMessage(String title, int notifyId, int uid)
	{
		// Any other title is ignored.
		if (title.equals("weibo_comment"))
		{
			fetchPushDetail(title, notifyId, uid, RequestType.WEIBO_COMMENT);
		} else if (title.equals("weibo_favor"))
		{
			fetchPushDetail(title, notifyId, uid, RequestType.WEIBO_FAVOR);
		}
	}

	@Override
	public void onSuccess(String data, RequestType type)
	{
		if (type == RequestType.WEIBO_COMMENT)
		{
			AppUtils.logDebugLabeled("long","WEIBO_COMMENT",data);
		
			JSONObject json;
			// This parse only logs the "messege" field; a failure here is caught and does not stop
			// the comment parsing below.
			try
			{
				json = new JSONObject(data);		
				AppUtils.logDebugLabeled("long","JSONObject",json.getString("messege"));
				
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			comment = FriendsParser.parseComment(data);
			if (comment != null)
			{
				FriendsService.saveComment(context, comment);
				Intent intent = new Intent("com.android.connection.data.SHOW_NOTIFICATION");
				intent.putExtra("type", "comment");
				context.sendBroadcast(intent);
			}

		} else if (type == RequestType.WEIBO_FAVOR)
		{
			favor = FriendsParser.parseFavor(data);
			if (favor != null)
			{
				FriendsService.saveFavor(context, favor);
				Intent intent = new Intent("com.android.connection.data.SHOW_NOTIFICATION");
				intent.putExtra("type", "favor");
				context.sendBroadcast(intent);
			}
		}
	}
}
