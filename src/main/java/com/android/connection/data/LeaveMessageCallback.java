/*
 * When a "userWebFeedback" push arrives, requests the push list from "Notify/getPushList/" with
 * the current user's token and secret, and the reply comes back here as LEAVEMESSAGE. The reply is
 * parsed into leave messages. When news alerts are on, a notification shows the last message's
 * info, the list is saved, and a "userWebFeedback" broadcast follows.
 */
package com.android.connection.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.valrivex.R;
import com.valrivex.db.bean.LeaveMessage;
import com.valrivex.parser.LeaveMessageParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.web.WebResponse;

import java.util.List;

public class LeaveMessageCallback extends PushDetailFetcher
{
	Context context;

	public LeaveMessageCallback(Context context)
	{
		this.context = context;
	}

	@Override
	public void onFailure(WebResponse ex, RequestType type)
	{

	}

	@Override
	public void onPushMessage(String title, int notifyId, int uid)
	{
		// Other titles are ignored; a null title throws here.
		if (title.equals("userWebFeedback"))
		{
			RequestParams params = new RequestParams();
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret",
					LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("notify_type", title);
			RequestDispatcher.submitRequest("Notify/getPushList/", params,
					"GET", RequestType.LEAVEMESSAGE, this);

		}
	}

	@Override
	public void onSuccess(String data, RequestType type)
	{
		if (type == RequestType.LEAVEMESSAGE)
		{
			List<LeaveMessage> leaveMessages=LeaveMessageParser.parseLeaveMessages(data);			
			Notification mNotification;
			NotificationManager mNotificationManager;
			mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// 定义Notification的各种属性
			mNotification = new Notification(R.drawable.ic_logo, "友圈新消息",
					System.currentTimeMillis());// 通知栏标题
			PreferenceUtil helper = AppUtils
					.getUserInfoStore(context);
			// Bell wins over shake, and shake wins over lights: with both bell and shake on, only
			// the sound is used.
			if (helper.getNewsAttentionOn()) {
				if (helper.getBellAttentionOn()) {
					mNotification.defaults = Notification.DEFAULT_SOUND;// 设置为默认的声音
				} else if (helper.getShakeAttentionOn()) {
					mNotification.defaults = Notification.DEFAULT_VIBRATE; // 设置震动提醒
				} else {
					mNotification.defaults = Notification.DEFAULT_LIGHTS;// 设置为默认指示灯
				}
				
				// With news alerts off, or with an empty or unparsable reply, nothing is saved or
				// shown.
				if(leaveMessages==null||leaveMessages.size()==0){
					return;
				}

				// The content intent is null, so tapping the notification opens nothing; tag
				// "push" with id 1 replaces any earlier one.
				mNotification.setLatestEventInfo(context, "新留言",
						leaveMessages.get(leaveMessages.size()-1).getInfo(),
						null);	
					mNotificationManager.notify("push", 1, mNotification);
					LeaveMessageParser.saveLeaveMessages(context, leaveMessages);
					AppUtils.broadcastNotification(context,"userWebFeedback");

			}
		}
	}
}
