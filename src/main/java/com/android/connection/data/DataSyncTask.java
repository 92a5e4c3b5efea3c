package com.android.connection.data;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the push/chat service after login and stops it on logout or exit. The intent names the
 * class, because a service intent must be explicit.
 */
public class DataSyncTask {
	private Context context;

	public DataSyncTask(Context context) {
		this.context = context;
	}

	public void sync() {
		context.startService(NotificationService.createIntent().setClass(context, NotificationService.class));
	}

	public void execute() {
		sync();
	}

	public void stop() {
		context.stopService(NotificationService.createIntent().setClass(context, NotificationService.class));
	}
}
