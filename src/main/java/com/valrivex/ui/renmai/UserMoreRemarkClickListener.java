/*
 * Saves a remark name typed into a dialog for RenmaiUserMore. The text is stored in the static
 * currentRemark. A non-empty value is POSTed to Friend/addCommen with the login token, secret,
 * userMore.uid as id, and userMore.type. An empty entry shows a toast instead.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class UserMoreRemarkClickListener implements DialogInterface.OnClickListener {
	private final EditText remarkInput;
	final RenmaiUserMore userMore;
	UserMoreRemarkClickListener(RenmaiUserMore userMore, EditText remarkInput) {
		this.userMore = userMore;
		this.remarkInput = remarkInput;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Assigned before the emptiness check, so the static field holds the last submitted text
		// even when it is empty and no request follows.
		RenmaiUserMore.currentRemark = remarkInput.getText().toString();
		if (!RenmaiUserMore.currentRemark.equals("")) {
			AppUtils.showSmallProgress(userMore, "修改备注名中，请稍后！");

			RequestParams params = new RequestParams();
			params.put("token", LoginUserHolder
					.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder
					.getCurrentUser().getAuth_token_secret());
			params.put("id", userMore.uid);
			params.put("remarkName", RenmaiUserMore.currentRemark);
			params.put("type", userMore.type);
			// Tagged RENMAI_USER_MORE_REMARK, which sets it apart from the delete and blacklist
			// requests sent by the same screen.
			userMore.sendPostRequest("Friend/addCommen", params,
					RequestType.RENMAI_USER_MORE_REMARK);
		} else {
			Toast.makeText(userMore, "备注名不能为空！", 2000).show();
		}
	}
}
