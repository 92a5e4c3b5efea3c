/*
 * Typed getters and setters over one named SharedPreferences file. The constructor opens the file
 * and one Editor, which every setter reuses and commits at once, so each write is on disk before
 * the setter returns. Getters read through prefs with a per-key default, several of them true.
 * Some flags are stored per uid or per thread_id by appending the number to a fixed key.
 */
package com.valrivex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class PreferenceUtil {
	private SharedPreferences prefs;
	private Editor editor;

	@SuppressLint("CommitPrefEdits")
	public PreferenceUtil(Context context, String sharedPreferencesName) {
		prefs = context.getSharedPreferences(sharedPreferencesName,
				Context.MODE_PRIVATE);
		// Created once and shared by all setters, so a put not yet committed would be committed by
		// the next setter too.
		editor = prefs.edit();
	}

	public void clearAll() {
		editor.clear();
		editor.commit();
		
		// Runs after the clear, so getFirst returns false afterwards instead of its default true;
		// every other key falls back to its default.
		setFirst(false);
		editor.commit();
	}

	/**
	 * 设置是否为第一打开
	 * @param isFirst  true(是的),false(不是的)
	 */
	public void setFirst(boolean isFirst) {
		editor.putBoolean("isFirst", isFirst);
		editor.commit();
	}

	/**
	 * 得到是否为第一打开
	 * @return  true(是的),false(不是的)
	 */
	public boolean getFirst() {
		return prefs.getBoolean("isFirst", true);
	}

	/**
	 * 设置当前登录用户的UID
	 */
	public void setUid(int uid) {
		editor.putInt("uid", uid);
		editor.commit();
	}
	
	public int getUid() {
		// 0 means no uid stored; the per-uid bind methods below treat any value of 0 or less as
		// missing.
		return prefs.getInt("uid", 0);
	}
	
	public void setUname(String name) {
		editor.putString("uname", name);
		editor.commit();
	}
	
	/**
	 * 设置是否已经登录过
	 */
	public void setLogin(boolean login) {
		editor.putBoolean("isLogin", login);
		editor.commit();
	}
	
	public boolean getLogin() {
		return prefs.getBoolean("isLogin", true);
	}	
	
	
	public void setWallpaper(String path){
		editor.putString("wallpaper", path);
		editor.commit();
	}
	
	public String getWallpaper(){
		return prefs.getString("wallpaper", "");
	}	
	
	public void setGroupChatNoti(int thread_id,boolean chatNoti){
		// Key is the name plus the thread id, e.g. thread_id 7 gives "GroupChatNoti7", so each
		// thread has its own flag.
		editor.putBoolean("GroupChatNoti"+thread_id, chatNoti);
		editor.commit();
	}
	
	public boolean getGroupChatNoti(int thread_id){
		return prefs.getBoolean("GroupChatNoti"+thread_id, true);
	}
	
	public void setGroupShield(int thread_id,boolean isSheild){
		editor.putBoolean("GroupShield"+thread_id, isSheild); 
		editor.commit();
	}
	
	public boolean getGroupShield(int thread_id){
		// Returns true for any thread never set, like the chat notification flag.
		return prefs.getBoolean("GroupShield"+thread_id, true);
	}
	
	public void setChatTop(boolean chatTop){
		editor.putBoolean("chatTop", chatTop);
		editor.commit();
	}
	
	public void setSinaBind(boolean bind) {
		int uid = getUid();
		// With no valid uid the flag is not written and only an error is logged.
		if (uid <= 0) {
			Log.e("123", "SharePreferenceUtil-->setSinaBind获取UID出错。getUid():" + uid);
			return;
		}
		// One flag per user: the uid is appended to the fixed prefix, e.g. uid 42 gives a key
		// ending in _42.
		String key = "FLAG_SINA_" + uid;
		editor.putBoolean(key, bind);
		editor.commit();
	}
	
	public boolean getSinaBind() {
		int uid = getUid();
		if (uid <= 0) {
			Log.e("123", "SharePreferenceUtil-->getSinaBind获取UID出错。getUid():" + uid);
			// false both for a missing uid and for a user whose flag was never set.
			return false;
		}
		String key = "FLAG_SINA_" + uid;
		return prefs.getBoolean(key, false);
	}
	
	public void setSpeaker(Boolean sp){
		// A null sp fails on unboxing with NullPointerException before anything is written.
		editor.putBoolean("speaker",sp);
		editor.commit();
	}
	
	public boolean getSpeaker(){
		return prefs.getBoolean("speaker", true);
	}
	
	
	public void setQqBind(boolean bind) {
		int uid = getUid();
		if (uid <= 0) {
			Log.e("123", "SharePreferenceUtil-->setQQBind获取UID出错。getUid():" + uid);
			return;
		}
		// Same per-uid scheme as the flag above but with its own prefix, so the two flags never
		// share a key.
		String key = "FLAG_QQ_" + uid;
		editor.putBoolean(key, bind);
		editor.commit();
	}
	
	public boolean getQqBind() {
		int uid = getUid();
		if (uid <= 0) {
			Log.e("123", "SharePreferenceUtil-->getQQBind获取UID出错。getUid():" + uid);
			return false;
		}
		String key = "FLAG_QQ_" + uid;
		return prefs.getBoolean(key, false);
	}
	
	
	/**
	 * Arbitrary keys share this file with the fixed keys above, so a name such as "uid" would
	 * replace that value.
	 */
	public void setString(String name,String value) {
		editor.putString(name, value);
		editor.commit();
	}	
	
	/**
	 * de is returned when the key is absent.
	 */
	public String getString(String key,String de) {
		return prefs.getString(key, de);
	}	
	
	public void setNewInfo(boolean newInfo) {
		editor.putBoolean("newInfo", newInfo);
		editor.commit();
	}
	
	public void setPassword(String password) {
		editor.putString("password", password);
		editor.commit();
	}
	
	public void setOpenfireName(String openfireName) {
		editor.putString("openfireName", openfireName);
		editor.commit();
	}
	
	public void setOpenfirePassWd(String openfirePassWd) {
		editor.putString("openfirePassWd", openfirePassWd);
		editor.commit();
	}
	
	public String getOpenfireName(){
		return prefs.getString("openfireName", "");
	}
	
	public String getOpenfirePassWd(){
		return prefs.getString("openfirePassWd", "");
	}
	
	/**
	 * 设置最后查询时间
	 */
	public void setDate(String date) {
		editor.putString("date", date);
		editor.commit();
	}
	
	/**
	 * 得到最后查询时间
	 */
	
	public String getDate() {
		// Returns "0" until setDate is called.
		return prefs.getString("date", "0");
	}	
	
	//设置提醒与动态是否响铃或振动
	public void setBellAttentionOn(boolean BellAttentionOn) {
		editor.putBoolean("BellAttentionOn", BellAttentionOn);
		editor.commit();
	}
	
	//获取提醒与动态是否响铃或振动
	public boolean getBellAttentionOn() {
		// This and the three getters below all default to true until their setter runs.
		return prefs.getBoolean("BellAttentionOn", true);
	}
	
	//设置提醒与动态是否振动
	public void setShakeAttentionOn(boolean ShakeAttentionOn) {
		editor.putBoolean("ShakeAttentionOn", ShakeAttentionOn);
		editor.commit();
	}
	
	//获取提醒与动态是否振动
	public boolean getShakeAttentionOn() {
		return prefs.getBoolean("ShakeAttentionOn", true);
	}
	
	//设置免打扰是否开启
	public void setNoDisturbAtionOn(boolean NoDisturbAtionOn) {
		editor.putBoolean("NoDisturbAtionOn", NoDisturbAtionOn);
		editor.commit();
	}
	
	//获取免打扰是否开启
	public boolean getNoDisturbAtionOn() {
		return prefs.getBoolean("NoDisturbAtionOn", true);
	}
	
	//设置推送是否开启
	public void setNewsAttentionOn(boolean NewsAttentionOn) {
		editor.putBoolean("NewsAttentionOn", NewsAttentionOn);
		editor.commit();
	}
	
	//获取推送是否开启
	public boolean getNewsAttentionOn() {
		return prefs.getBoolean("NewsAttentionOn", true);
	}

	public void setGroupNotice(boolean groupNotice) {
		editor.putBoolean("groupNotice", groupNotice);
		editor.commit();
	}

	public void setNoticeChecked(boolean noticeChecked) {
		editor.putBoolean("noticeChecked", noticeChecked);
		editor.commit();
	}
}
