/*
 * Applies background results to SetBusinessKeyActivity. Message 0 writes each loaded hot keyword
 * into the tag view at the same index and makes it visible. Message 1 closes the saving dialog and
 * shows the returned text as a long toast.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class BusinessKeyHandler extends Handler {
	final SetBusinessKeyActivity activity;

	BusinessKeyHandler (SetBusinessKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage (Message msg) {

		switch (msg.what) {
		case 0:
			if (activity.hotKeywords != null && !activity.hotKeywords.isEmpty()) {

				// tagViews must hold at least as many views as hotKeywords, or get(i) throws.
				for (int i = 0; i < activity.hotKeywords.size(); i++) { // 更新标签的显示文字
					String keywordName = activity.hotKeywords.get(i).getTagName();
					activity.tagViews.get(i).setVisibility(View.VISIBLE);
					activity.tagViews.get(i).setText(keywordName);
				}
			}
			break;

		case 1:
			activity.savingDialog.dismiss(); // 隐藏加载进度
			activity.keyText = (String) msg.obj; // 获取接口的描述内容
			Toast.makeText(activity.getApplicationContext(), activity.keyText, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
