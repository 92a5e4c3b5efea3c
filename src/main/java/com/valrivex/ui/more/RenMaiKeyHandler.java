/*
 * Applies background results to SetRenMaiKeyActivity. Message 0 writes each loaded hot key into
 * its key view and shows it. Message 1 closes loadingDialog3 and shows the returned text as a long
 * toast.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class RenMaiKeyHandler extends Handler {
	final SetRenMaiKeyActivity activity;

	RenMaiKeyHandler (SetRenMaiKeyActivity activity) { this.activity = activity; }

	@Override
	public void handleMessage (Message msg) {

		switch (msg.what) {
		case 0:
			// hotKeys must be non-null before message 0 arrives, and keyViews must be at least as
			// long as hotKeys.
			for (int i = 0; i < activity.hotKeys.size(); i++) { // 更新标签的显示文字
				activity.keyViews.get(i).setText(activity.hotKeys.get(i).getTagName());
				activity.keyViews.get(i).setVisibility(View.VISIBLE);
			}
			break;

		case 1:
			activity.loadingDialog3.dismiss(); // 隐藏加载进度
			String resultMessage = (String) msg.obj; // 获取接口的描述内容
			Toast.makeText(activity.getApplicationContext(), resultMessage, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
