/*
 * Turns leave-message JSON into LeaveMessage beans and sends load, delete and save requests to
 * LeaveMessageManager. Parsing needs no context, while the storage methods build a new manager on
 * each call.
 */
package com.valrivex.parser;

import android.content.Context;

import com.valrivex.db.dao.LeaveMessageManager;
import com.valrivex.db.bean.LeaveMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveMessageParser {
	/**
	 * Returns whatever the manager's findAll gives, with no filtering or sorting here.
	 */
	public static List<LeaveMessage> loadLeaveMessages(Context ctx){
		LeaveMessageManager manager = new LeaveMessageManager(ctx);
		List<LeaveMessage> messages = manager.findAll();
		return messages;
	}
	/**
	 * Only a success value of 1 leads to items; any other value gives an empty list. The server's
	 * content and ctime fields become info and time, and a parse error keeps the messages read
	 * before it.
	 */
	public static List<LeaveMessage> parseLeaveMessages(String string){
		List<LeaveMessage> messages = new ArrayList<LeaveMessage>();
		try {
			JSONObject object = new JSONObject(string);
			int success = object.getInt("success");
			if(success == 1){
			JSONArray array = object.getJSONArray("data");
				for(int i=0;i<array.length();i++){
					JSONObject object2 = array.getJSONObject(i);
					LeaveMessage leaveMessage = new LeaveMessage();
					leaveMessage.setNotiId(object2.getInt("notify_id"));
					leaveMessage.setName(object2.getString("name"));
					leaveMessage.setInfo(object2.getString("content"));
					leaveMessage.setPhone(object2.getString("phone"));
					leaveMessage.setIp(object2.getString("ip"));
					leaveMessage.setTime(object2.getString("ctime"));
					messages.add(leaveMessage);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return messages;
	}
	
	/**
	 * Removes the stored message matching the server's notify id, the same id parseLeaveMessages
	 * puts into notiId.
	 */
	public static void deleteLeaveMessage(Context ctx,int notiId){
		new LeaveMessageManager(ctx).deleteByNotiId(notiId);
	}
	public static void saveLeaveMessages(Context ctx,List<LeaveMessage> messages){
		new LeaveMessageManager(ctx).saveAll(messages);
	}
}
