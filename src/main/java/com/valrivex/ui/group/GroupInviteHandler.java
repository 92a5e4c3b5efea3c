/*
 * Runs invite-screen updates on the handler's thread: what 100 appends newly fetched invites, and
 * what 101 toasts the text carried in msg.obj.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GroupInviteHandler extends Handler {

	final GroupInviteActivity activity;
	
	GroupInviteHandler(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.appendNewInvites();
			break;

		case 101:
			// msg.obj must be a CharSequence, since it is cast without a check.
			Toast.makeText(activity.context, (CharSequence) msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;

		}
	}

}
