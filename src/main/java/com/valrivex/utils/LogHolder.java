/*
 * Returns one lazily created CommonLog, resetting its tag to "CommonLog" on each call.
 */
package com.valrivex.utils;

public class LogHolder {
	private static CommonLog logger = null;
	
	public static CommonLog getLogger(){
		if(logger==null)
			logger = new CommonLog();
		logger.setTag("CommonLog");
		return logger;
	}
}
