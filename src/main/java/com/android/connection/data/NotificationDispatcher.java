package com.android.connection.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fans a notification out to the four callbacks registered in the constructor, in that order.
 * deliver hands the whole message to the single receiver instead.
 */
public class NotificationDispatcher {    
	private Context context;  
	List listeners;  
	MessageHandler receiver;
	
	public NotificationDispatcher(ServiceHost service) {  
		listeners = new ArrayList();
		context=service.getContext();
		WeiboNotifyCallback weibo = new WeiboNotifyCallback(service.getContext());
		CardPushHandler labelPushCallback = new CardPushHandler(service.getContext());
		DynamicPushCallback dynamicPush = new DynamicPushCallback(service.getContext());
		LeaveMessageCallback leavePush = new LeaveMessageCallback(service.getContext());
		listeners.add(weibo);
		listeners.add(labelPushCallback);
		listeners.add(dynamicPush);
		listeners.add(leavePush);
		receiver=new BroadcastChatReceiver(context);
	}
	
	@SuppressLint("NewApi") public void onNotification(NotifyMessage notify) {
		String extend=notify.getExtend();
		AppUtils.logDebugLabeled("long", "notification***********", notify.getBody());
		AppUtils.logDebugLabeled("long", "notification***********", notify.getAlert());
		// Null, empty and the literal "(null)" skip dispatch, so no listener is called.
		if(extend!=null&&!"(null)".equals(extend)&&!"".equals(extend)){
			// Decoded with the platform default charset, which is UTF-8 on Android. Malformed
			// Base64 throws IllegalArgumentException out of this method.
			String str=new String(Base64.decode(extend, Base64.DEFAULT));
			int uid=0,notify_id=0;
			String notify_type="";
			// A missing key stops parsing at that key. Listeners still run with the values read so
			// far and "" or 0 for the rest.
			try {
				JSONObject json1=new JSONObject(str);
				notify_type=json1.getString("notify_type");
				notify_id=json1.getInt("notify_id");
				uid=json1.getInt("uid");
			} catch (JSONException e) {
				e.printStackTrace();
			}	
			AppUtils.logDebugLabeled("long","sendPushMessage notify_type",notify_type);
			AppUtils.logDebugLabeled("long","sendPushMessage notify_id",notify_id);
			AppUtils.logDebugLabeled("long","sendPushMessage uid",uid);
			
			for (int i = 0; i < listeners.size(); i++) {
				NotificationListener notifier = (NotificationListener) listeners.get(i);
				notifier.onPushMessage(notify_type, notify_id, uid);
			}
		}
	}
	
	public void deliver(NotifyMessage message) {
		receiver.handleMessage(message);
	}
}
