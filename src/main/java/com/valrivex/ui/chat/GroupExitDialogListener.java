/*
 * Confirm dialog callbacks for leaving a group. On OK it shows a progress indicator, encodes a
 * notice saying the current user left, and passes it to sendClusterUpdate with the cluster id,
 * uid, user name and the action "delete". Cancel only closes the dialog, and the single-button
 * callback does nothing.
 */
package com.valrivex.ui.chat;

import com.android.connection.data.NotifyXmlCodec;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;
import com.valrivex.utils.AppUtils;

import java.io.IOException;

class GroupExitDialogListener implements ConfirmDialogListener {

	final GroupItemLongClickListener parent;
	private final String clusterId;

	GroupExitDialogListener(GroupItemLongClickListener parent, String clusterId) {
		super();
		this.parent = parent;
		this.clusterId = clusterId;
	}

	@Override
	public void onOk(ConfirmDialog dialog) {
		AppUtils.showSmallProgress(parent.activity, "正在删除退出...");
		// send message to server
		String detailXml = "";
		String detailStr = LoginUserHolder.currentUser.getUname() + " 退出了该群";
		NotifyXmlCodec codec = new NotifyXmlCodec();
		try {
			detailXml = codec.toNotifyDetailXml(detailStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The cluster id comes from the row captured when the dialog was created.
		parent.activity.sendClusterUpdate(clusterId,
				String.valueOf(LoginUserHolder.getCurrentUser().getUid()),
				LoginUserHolder.getCurrentUser().getUname(), "delete",
				detailXml);
		// Only the dialog closes here; the progress indicator shown above stays up.
		dialog.cancel();
	}

	@Override
	public void onSingle(ConfirmDialog dialog) {

	}

	@Override
	public void onCancel(ConfirmDialog dialog) {
		dialog.cancel();
	}

}
