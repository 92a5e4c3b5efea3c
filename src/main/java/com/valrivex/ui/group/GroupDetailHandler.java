/*
 * Main-thread handler driving the group detail load. Code 2 marks the user a member, stores obj as
 * clusterId and requests the detail. Code 1 then shows the detail, with a notice dialog for
 * members, and schedules code 3 after 300 ms to hide the loading view.
 */
package com.valrivex.ui.group;

import android.os.Handler;
import android.os.Message;

import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;

class GroupDetailHandler extends Handler {
	
	final GroupDetailActivity activity;
	
	GroupDetailHandler(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 1:
			if (activity.isMember) {
				ConfirmDialog dialog = new ConfirmDialog(activity,
						new GroupDetailDialogListener(this), "确定",
						false);
				dialog.setTitle("温馨提示:");
				dialog.setMessage(activity.clusterId);
				dialog.show();
			}
			activity.showGroupDetail();
			activity.handler.sendEmptyMessageDelayed(3, 300);
			break;

		case 2:
			activity.isMember = true;
			activity.clusterId = msg.obj.toString();
			AppUtils.logDebug("11","---" + activity.clusterId);
			activity.requestDetail();
			break;
		case 3:
			activity.dismissLoading();
			break;
		default:
			break;
		}

	}
}
