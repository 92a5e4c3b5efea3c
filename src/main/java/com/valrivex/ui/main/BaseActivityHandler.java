/*
 * Turns numeric message codes into UI actions on the owning BaseActivity: dismissing its loading
 * dialog, showing a network error, a one-time notice, or a non-cancelable logout notice.
 */
package com.valrivex.ui.main;

import android.os.Handler;
import android.os.Message;

import com.valrivex.ui.dynamic.DianamicMain2;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;

/**
 * Main-thread messages for BaseActivity: 1 after a failed request, 2 after a reply, 3 shows
 * a one-time message, 4 shows the logout dialog.
 */
class BaseActivityHandler extends Handler {
		final BaseActivity activity;

		BaseActivityHandler(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// When a loading dialog exists, it is dismissed and the title dialog is shown
				// instead of a toast; without one, DianamicMain2 gets nothing and other activities
				// get the network toast.
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();

					activity.showTitleDialog();
				}
				else if (!(activity instanceof DianamicMain2)) {
					AppUtils.showNetworkErrorToast(activity);
				}
				break;
			case 2:
				// Dismissal needs both a dialog and the isLoading flag; otherwise message 2 does
				// nothing.
				if (activity.loadingDialog != null && activity.isLoading) {
					activity.loadingDialog.dismiss();
				}
				break;
			case 3:
				// msg.obj must be a String or null; any other type throws ClassCastException.
				String message = (String) msg.obj;
				AppUtils.logDebug("BaseActivity", "--message--" + message);

				// When this activity is embedded in another, the dialog is shown on the parent
				// activity; otherwise it is shown on this one.
				if (activity.getParent() != null) {
					AppUtils.showOnceDialog(activity.getParent(), message);
				}
				else {
					AppUtils.showOnceDialog(activity, message);
				}

				break;
			/**
			 * 退出登录
			 */
			case 4:
				String m = (String) msg.obj;
				// Built on the main activity's current activity rather than this one, with
				// DialogActionListener handling its button; it cannot be cancelled, so the user
				// has to press it.
				ConfirmDialog dialog2 = new ConfirmDialog(
						MainRenmaiActivity.instance.getCurrentActivity(),
						new DialogActionListener(
								BaseActivityHandler.this),
						"确定", false);
				dialog2.setTitle("温馨提示:");
				dialog2.setMessage(m);
				dialog2.setCancelable(false);
				dialog2.show();
				break;
			default:
				break;
			}
		}

	}
