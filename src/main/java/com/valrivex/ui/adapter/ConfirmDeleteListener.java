/*
 * Starts deleting one card group once the user confirms the dialog. onClick shows a progress
 * indicator and builds request parameters from the current user's token and auth secret plus the
 * group id at the stored position in the owner's groups list. It then hands them to the owner's
 * sendRequest, which runs the POST on a DeleteGroupThread rather than the UI thread.
 */
package com.valrivex.ui.adapter;

import android.content.DialogInterface;

import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;

class ConfirmDeleteListener implements
		DialogInterface.OnClickListener {
	final RenmaiCardGroupEditAdapter owner;
	private final int position;

	ConfirmDeleteListener(RenmaiCardGroupEditAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.showSmallProgress(owner.context, "删除人脉分组中，请稍后！");

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder
				.getCurrentUser().getToken());
		params.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("gid", ((RenmaiCardGroup) owner.groups.get(position)).getGroup_id());
		AppUtils.logDebug("RenmaiCardGroupsEditAdapter", "--"+((RenmaiCardGroup) owner.groups.get(position)).getGroup_id());
		owner.sendRequest("Card/deleteGroup/",
				params, "POST");

	}
}
