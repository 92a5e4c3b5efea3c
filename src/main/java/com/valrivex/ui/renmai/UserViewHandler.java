/*
 * Drives RenmaiUserView from messages. what 1 refreshes the view and then requests the user file.
 * 5 only refreshes. 4 shows a one-button dialog whose listener cleans up and closes the screen.
 * Other values are ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

import com.valrivex.ui.view.ConfirmDialog;

class UserViewHandler extends Handler {
	final RenmaiUserView userView;
	UserViewHandler(RenmaiUserView userView) {
		super();
		this.userView = userView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			userView.refreshView();
			userView.requestUserFile();
			break;
		case 5: {
			userView.refreshView();
			break;
		}
		case 4: {
			// Passing this handler gives the dialog's listener access to userView.
			ConfirmDialog singleDiloag = new ConfirmDialog(userView.context,
					new UserViewAccountCancelledListener(this), "确定", false);
			singleDiloag.setTitle("温馨提示:");
			singleDiloag.setMessage("该账号已经注销...");

			singleDiloag.show();
			break;
		}
		}
	}
}
