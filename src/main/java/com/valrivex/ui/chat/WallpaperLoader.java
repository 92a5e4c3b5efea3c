/*
 * Runnable that copies three bundled raw wallpapers into the wallpaper directory. Only when the
 * copy reports success does it send what 0 to the activity's handler.
 */
package com.valrivex.ui.chat;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StorageUtils;

class WallpaperLoader implements Runnable {

	final ChatChoiceWallpaperActivity activity;

	WallpaperLoader(ChatChoiceWallpaperActivity instance) {
		activity = instance;
	}

	@Override
	public void run() {
		String fileName = StorageUtils.getWallpaperDir();
		boolean b = AppUtils.copyWallpapers(activity.context, R.raw.wallpaper1, R.raw.wallpaper2, R.raw.wallpaper3, fileName);
		// On failure nothing is sent, so the handler's view setup does not run.
		if (b) {
			activity.handler.sendEmptyMessage(0);
		}

	}

}
