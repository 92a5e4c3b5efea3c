/*
 * Handler that, on what 0, builds the wallpaper screen's views and then binds their listeners;
 * other codes are ignored.
 */
package com.valrivex.ui.chat;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class WallpaperHandler extends Handler {
	
	final ChatChoiceWallpaperActivity activity;

	WallpaperHandler(ChatChoiceWallpaperActivity instance) {
		activity = instance;
	}

	@Override
	public void handleMessage(Message msg) {
		// What 0 is the code WallpaperLoader sends once the wallpapers have been copied.
		if (msg.what == 0) {
			AppUtils.logDebug("ChatChoiceWallpaperActivity", "---what--");
			activity.initViews();
			activity.bindListeners();
		}
	}
}
