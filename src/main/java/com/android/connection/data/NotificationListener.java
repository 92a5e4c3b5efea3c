package com.android.connection.data;

/**
 * 推送消息回调
 */
public abstract interface NotificationListener {
	/**
	 * Called once per notification with values taken from extend. notifyType is "" and the ids are
	 * 0 for keys missing there.
	 */
	abstract public void onPushMessage(String notifyType, int notifyId, int uid);
}
