/*
 * Applies business detail results on the main thread. Code 2 stores the loaded BusinessDetail,
 * labels the send button by friend status, replaces the shared AppConfig.commentView with one
 * bound to this business and then asks the activity to load comments. Code 1 renders that shared
 * comment view into the word list layout, so it depends on code 2 having built it first. Code 5
 * dismisses the small progress indicator and toasts the message text; code 3 toasts
 * activity.message.
 */
package com.valrivex.ui.business;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valrivex.app.AppConfig;
import com.valrivex.model.business.BusinessDetail;
import com.valrivex.parser.CommentView;
import com.valrivex.utils.AppUtils;

class BusinessDetailBottomHandler extends Handler {
	final BusinessDetailBottomActivity activity;

	BusinessDetailBottomHandler(BusinessDetailBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:

			// 更新评论列表
			AppConfig.commentView.renderComments(activity.wordListLayout);
			// Only when commentPending is set does the view scroll, to half the display width and
			// height; for example, a 1080x1920 display scrolls to (540, 960).
			if (activity.commentPending) {

				activity.scrollView.scrollTo(
						activity.getWindowManager().getDefaultDisplay()
								.getWidth() / 2,
						activity.getWindowManager().getDefaultDisplay()
								.getHeight() / 2);
			}
			break;
		case 2:

			activity.pendingDetail = (BusinessDetail) msg.obj;

			AppUtils.logDebug("MMM",
					"is friend =" + activity.pendingDetail.getIsfriend());

			// Only an isfriend value of exactly 1 picks the first label; 0 or any other value
			// picks the second.
			if (activity.pendingDetail.getIsfriend() == 1) {
				activity.sendMessageButton.setText("发送消息");
			} else {
				activity.sendMessageButton.setText("交换名片");
			}

			// A new CommentView is made for each detail load, so comments always render against
			// the latest business's id, author uid, title and the "business" type.
			AppConfig.commentView = new CommentView(activity);
			AppConfig.commentView.setAppId(Integer
					.valueOf(activity.pendingDetail.getId()));
			AppConfig.commentView.setAuthorUid(Integer
					.valueOf(activity.pendingDetail.getUid()));
			AppConfig.commentView.setTitle(activity.pendingDetail.getTitle());
			AppConfig.commentView.setType("business");

			activity.loadComments(activity.pendingDetail);

			break;
		case 5:
			AppUtils.dismissSmallProgress();

			String errorMessage1 = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), errorMessage1,
					Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(activity.getApplicationContext(), activity.message,
					Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}
}
