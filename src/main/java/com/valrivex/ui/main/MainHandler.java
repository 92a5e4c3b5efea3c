package com.valrivex.ui.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.dao2.PushNumbleDao;
import com.valrivex.utils.AppUtils;

/**
 * Main-thread messages for MainRenmaiActivity: 2 opens the update dialog, and 4 refreshes the
 * badges from stored counts.
 */
class MainHandler extends Handler {
	
	final MainRenmaiActivity activity;

	MainHandler(MainRenmaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		/**
		 * 提示版本更新
		 */
		case 2:
			activity.showUpdateDialog(activity);
			break;
		/**
		 * 刷新未读消息数目
		 */
		case 4:
			AppUtils.logDebug(activity.logTag, "4");
			PushNumble pushNumble = PushNumbleDao
					.getPushNumble(activity);

			// 收到的评论数目
			int comments = pushNumble != null ? pushNumble.getWeibo_comment() : 0;
			// 收到的赞数目
			int favor = pushNumble != null ? pushNumble.getWeibo_favor() : 0;

			// A zero count leaves the badge as it was. Only a positive count sets the text and
			// shows it.
			if (comments > 0) {
				MainRenmaiActivity.commentCountView
						.setText(comments + "");
				MainRenmaiActivity.commentCountView
						.setVisibility(View.VISIBLE);
			}

			if (pushNumble != null && pushNumble.getBusiness() > 0
					|| pushNumble != null
					&& pushNumble.getCard_exchange() > 0
					|| pushNumble != null
					&& pushNumble.getContacts() > 0
					|| pushNumble != null
					&& pushNumble.getVisitor() > 0) {
				// A positive business, card-exchange, contacts or visitor count is broadcast as
				// "getPushNumble".
				AppUtils.broadcastNotification(activity,
						"getPushNumble");
				activity.pointView.setVisibility(View.INVISIBLE);
			}
			else {
				activity.pointView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
