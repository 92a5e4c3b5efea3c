/*
 * Applies the server's reply to a join or leave request for one HuoDong. The reply is parsed into
 * a status. The new status code is copied onto the HuoDong that the adapter already holds, and its
 * member list is edited in place. A what-0 message then goes to the adapter's handler so the rows
 * rebind, and a toast reports the result. On a network error it only logs and dismisses the
 * progress indicator.
 */
package com.valrivex.ui.adapter;

import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.bean.Memeber;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

import java.util.ArrayList;

class ActivityJoinCallback implements ResponseListener {
	final ActivityRenmaiAdapter outerAdapter;
	/**
	 * The same HuoDong object that sits in the adapter's item list, reached through the button's
	 * tag, so edits made here appear when the rows rebind.
	 */
	private final HuoDong huoDong;

	ActivityJoinCallback(ActivityRenmaiAdapter activityRenmaiAdapter,
			HuoDong huoDong) {
		outerAdapter = activityRenmaiAdapter;
		this.huoDong=huoDong;
	}

	@Override
	public void onError(WebResponse err) {
		AppUtils.logDebug(outerAdapter.logTag, "网络错误");
		AppUtils.dismissSmallProgress();
	}

	@Override
	public void onResponse(String t) {
		// Dismissed first, so the progress indicator closes whether parsing succeeds or fails.
		AppUtils.dismissSmallProgress();
		// A null result takes the else branch and shows the failure toast without changing
		// anything.
		HuoDong huodong = HuoDongParser.parseStatus(t);
		if (huodong != null) {
			AppUtils.logDebug(outerAdapter.logTag,huodong.getStatus_number());
			String joinCount = huodong.getJoinCount();
			String statusCode = huodong.getStatus_number();
			
			// The status is stored before the member edits; on the next bind, updateStatus uses it
			// to pick the button image and to decide whether the button is clickable.
			this.huoDong.setStatus_number(huodong.getStatus_number());
			// 变为未参加：移除最后一位参与者
			if (statusCode != null && !"".equals(statusCode)
					&& "101".equals(statusCode)) {
				
				// Code 101 drops the last member, mirroring the 102 branch, which appends the
				// current user at the end.
				ArrayList memebers2 = this.huoDong.getMemebers();
				memebers2.remove(memebers2.size()-1);
			} else if (statusCode != null && !"".equals(statusCode)
					&& "102".equals(statusCode)) {
				// 变为已参加：添加当前用户
				ArrayList memebers = this.huoDong.getMemebers();
				Memeber memeber = new Memeber(LoginUserHolder.getCurrentUser()
						.getUid(), "");
				memebers.add(memeber);
			}
			// ActivityHandler acts only on what 0, calling notifyDataSetChanged so the changed
			// status and avatars are drawn.
			outerAdapter.handler.sendEmptyMessage(0);
			AppUtils.showToastOnLooper(outerAdapter.context, "操作成功");
		} else {
			AppUtils.showToastOnLooper(outerAdapter.context, "操作失败");
		}
	}
}
