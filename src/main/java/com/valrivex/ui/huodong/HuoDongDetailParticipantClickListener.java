/*
 * Opens the participant list for the current event, passing eventId plus the join count, title and
 * sTime taken from huoDongDetail.
 */
package com.valrivex.ui.huodong;

import android.os.Bundle;
import android.view.View;

import com.valrivex.ui.renmai.RenmaiActivityParticipant;
import com.valrivex.utils.AppUtils;

/**
 * 参加者列表
 */
class HuoDongDetailParticipantClickListener implements View.OnClickListener {

	final HuoDongDetailActivity activity;

	HuoDongDetailParticipantClickListener(HuoDongDetailActivity huoDongDetailActivity) {
		this.activity = huoDongDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// The guard checks pics, but the bundle reads huoDongDetail, which the detail load must
		// already have set.
		if (activity.pics != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", activity.eventId);
			AppUtils.logDebug(activity.logTag, activity.eventId + "");
			// getJoinCount yields a string; parseInt throws NumberFormatException if it is not an
			// integer.
			bundle.putInt("joincount", Integer.parseInt(activity.huoDongDetail.getJoinCount()));
			bundle.putString("title", activity.huoDongDetail.getTitle());
			bundle.putString("sTime", activity.huoDongDetail.getsTime());
			AppUtils.startActivityWithBundle(activity, RenmaiActivityParticipant.class, bundle);

		}
	}

}
