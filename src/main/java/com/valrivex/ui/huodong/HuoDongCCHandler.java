/*
 * On message 1 from the city loaders, dismisses the progress indicator, moves the built cityMap
 * into cityIndex, empties cityMap for the next build and shows the sorted cityKeys.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class HuoDongCCHandler extends Handler {

	final HuoDongCCActivity activity;

	HuoDongCCHandler(HuoDongCCActivity huoDongCCActivity) {
		this.activity = huoDongCCActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AppUtils.dismissSmallProgress();
			activity.cityIndex.clear();
			activity.cityIndex.putAll(activity.cityMap);
			activity.cityMap.clear();
			activity.adapter.updateNames(activity.cityKeys);
			break;
		}
	}

}
