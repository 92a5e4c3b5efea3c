/*
 * Static shortcuts that read or write one string in a named SharedPreferences file, opened afresh
 * on each call.
 */
package com.valrivex.utils;

import android.content.Context;

public class SharedPrefsUtil {

	public static String userSharedName = "User_shared";
	public static String commonSharedName = "Common_shared";
	
	public static String getSharedString(Context context,String sharedName,String LocalKey){
		// A missing key returns an empty string.
		return context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).getString(LocalKey, "");
	}
	
	public static void putSharedString(Context context,String sharedName,String LocalKey,String value){
		// commit writes synchronously before returning.
		context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit().putString(LocalKey, value).commit();
	}
}
