/*
 * Runs the receiver's incoming chat messages through handler steps keyed by what. Step 2 turns a
 * pushed NotifyMessage into a MsgEntity and routes it by type: text and notify go straight to step
 * 0, audio and image go to receiver.downloadFile, and card goes to step 1, which stores the card
 * and then posts step 0. Step 0 saves the conversation and the message, then either broadcasts the
 * message inside the package or posts a status-bar notification. Step 3 parses a JSON reply into
 * pendingType, pendingId and pendingUid. The receiver's pending fields are written before the step
 * that reads them is posted.
 */
package com.android.connection.data;

import android.content.Context;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.ExpressionUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageHandler extends Handler {
	final BroadcastChatReceiver receiver;
	ChatMessageHandler(BroadcastChatReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			MsgEntity mm = (MsgEntity) msg.obj;
			Conversation conversation = new Conversation();
			conversation.setToUid(LoginUserHolder.getCurrentUser().getUid()
					+ "");
			// Remark 0 copies the single sender; remark 1 or 2 copies the cluster fields and takes
			// the sender lists and raw JSON from the receiver, as last set by
			// ChatGroupListCallback.
			if(mm.getReMark()==0){
			conversation.setFromUid(mm.getFromUid());
			conversation.setFromName(mm.getFromName());
			conversation.setFromImage(mm.getFromImage());
			}else if(mm.getReMark()==1||mm.getReMark()==2){
				conversation.setClusterid(mm.getClusterid());
				conversation.setCreateid(mm.getCreateid());
				conversation.setClusterName(mm.getClusterName());
				conversation.setFromUid(receiver.pendingTitle);
				conversation.setFromName(receiver.pendingSound);
				System.out.println(receiver.pendingExtra);
				conversation.setJsonStr(receiver.pendingExtra);
				
			}
			conversation.setDate(StringUtils.currentDate());
			conversation.setReMark(mm.getReMark());
			// Set for every remark, so a remark-0 conversation also carries the message's
			// clusterid.
			conversation.setClusterid(mm.getClusterid());
			Conversation conversation1 = null;
			// A non-null result leads to the conversation being updated with the fields above;
			// otherwise its count starts at 1 and findConversation supplies the record. Either
			// way, conversation1 is the record that the branches below use.
			Conversation conver = ChatService.createConversation(receiver.context,
					mm.getToUid(), mm.getFromUid(),mm.getClusterid(),mm.getReMark());
			if (conver != null) {
				conversation1 = ChatService.updateConversation(receiver.context,
						conversation);
			} else {
				conversation.setNumber(1);
				// 创建会话
				conversation1 = ChatService.findConversation(receiver.context,
						conversation);
			}
			// 保存消息
			ChatService.saveMessage(receiver.context, mm);
			// True when RenmaiApp.chatParams is non-empty and names this message's peer: "fromUid"
			// equals the sender for remark 0, or "clusterId" equals the message's clusterid for
			// remark 1 or 2. For example, {"clusterId": "42"} with a remark-1 message in cluster
			// "42" takes this branch, while a remark-0 message falls through to the notification
			// branch.
			if ((RenmaiApp.chatParams.size() != 0
					&& RenmaiApp.chatParams.get("fromUid") != null
					&& !"".equals(RenmaiApp.chatParams.get("fromUid")) 
					&& ((String) RenmaiApp.chatParams.get("fromUid"))
							.equals(mm.getFromUid())&&mm.getReMark()==0)
								
					|| (RenmaiApp.chatParams.size() != 0
							&& RenmaiApp.chatParams.get("clusterId") != null
							&& !"".equals(RenmaiApp.chatParams
									.get("clusterId")) 
									&& ((String) RenmaiApp.chatParams.get("clusterId")).equals(mm.getClusterid())
									&&mm.getReMark()==1)||(RenmaiApp.chatParams.size() != 0
											&& RenmaiApp.chatParams.get("clusterId") != null
											&& !"".equals(RenmaiApp.chatParams
													.get("clusterId"))
											&& ((String) RenmaiApp.chatParams.get("clusterId")).equals(mm.getClusterid())
											&&mm.getReMark()==2)) {
				// 更新会话
				conversation1.setNumber(0);
				// The unread count is zeroed before saving because this message goes to the
				// matching peer as a broadcast instead of a notification.
				ChatService.saveConversation(receiver.context, conversation1);

				// Slot order is fixed: slots 0 to 11 hold the message fields, and slots 12 to 16
				// hold the card in the 17-slot form. Readers of the "notify" extra depend on these
				// indexes.
				String[] strings = new String[12];
				if (mm.getChatCard() == null) {
					strings[0] = mm.getToUid();
					strings[1] = mm.getFromUid();
					strings[2] = mm.getFromImage();
					strings[3] = mm.getContent();
					strings[4] = mm.getType() + "";
					strings[5] = mm.getTime();
					strings[6] = mm.getBigImage();
					strings[7] = mm.getSmallImage();
					strings[8] = mm.getClusterid();
					strings[9] = mm.getClusterName();		
					strings[10] = mm.getReMark()+"";
					strings[11] = mm.getFromName();
				} else {
					strings = new String[17];
					strings[0] = mm.getToUid();
					strings[1] = mm.getFromUid();
					strings[2] = mm.getFromImage();
					strings[3] = mm.getContent();
					strings[4] = mm.getType() + "";
					strings[5] = mm.getTime();
					strings[6] = mm.getBigImage();
					strings[7] = mm.getSmallImage();
					strings[8] = mm.getClusterid();
					strings[9] = mm.getClusterName();
					strings[10] = mm.getReMark()+"";
					strings[11] = mm.getFromName();
					strings[12] = mm.getChatCard().getAvatar();
					strings[13] = mm.getChatCard().getCardid();
					strings[14] = mm.getChatCard().getUname();
					strings[15] = mm.getChatCard().getPosition();
					strings[16] = mm.getChatCard().getCompany();
				}

				Intent notificationIntent = new Intent();
				notificationIntent
						.setAction("com.android.connection.data.SHOW_NOTIFICATION");
				// setPackage limits the broadcast to components of this app.
				notificationIntent.setPackage(receiver.context.getPackageName());
				notificationIntent.putExtra("notify", strings);
				notificationIntent.putExtra("type", "chatmessage");
				receiver.context.sendBroadcast(notificationIntent);

			} else {	
				// Otherwise listeners are told to refresh "conversation". A status-bar
				// notification follows only when conversation1 has notices on and the news alert
				// preference is set.
				AppUtils.broadcastNotification(receiver.context,
						"conversation");
				receiver.helper = new PreferenceUtil(
						receiver.context, "renmai_user_infos");
				if (conversation1 != null&&conversation1.isNotice()) {
					
					if (receiver.helper.getNewsAttentionOn()) {
						NotificationManager mNotificationManager = (NotificationManager) receiver.context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						// The ticker and body text come from receiver.pendingText, which step 2
						// set according to the message type.
						Notification notification = new Notification(
								R.drawable.ic_launcher, receiver.pendingText,
								System.currentTimeMillis());

						// 设置为默认的声音
						PendingIntent contentIntent;
							notification.defaults = Notification.DEFAULT_SOUND;						
							notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击自动消失
							Intent notificationIntent = new Intent(
									receiver.context, ChatMainActivity.class);
							// The extras mirror the remark split in step 0: ChatMainActivity gets
							// either the sender or the cluster plus the raw group JSON.
							if(mm.getReMark()==0){
							notificationIntent.putExtra("fromUid",
									mm.getFromUid());
							notificationIntent.putExtra("fromName",
									mm.getFromName());
							notificationIntent.putExtra("fromImage",
									mm.getFromImage());
							}else if(mm.getReMark()==1||mm.getReMark()==2){
								
								notificationIntent.putExtra("clusterId",
										mm.getClusterid());
								notificationIntent.putExtra("clusterName",
										mm.getClusterName());
								notificationIntent.putExtra("jsonStr",
										receiver.pendingExtra);	
							}
							notificationIntent.putExtra("remark",
									mm.getReMark());
							// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier
							// PendingIntent, so the extras belong to the newest message.
							contentIntent = PendingIntent.getActivity(
									receiver.context, 0, notificationIntent,
									PendingIntent.FLAG_CANCEL_CURRENT);
							// 设置通知的标题和内容
							notification.setLatestEventInfo(receiver.context, "友圈新消息",
									receiver.pendingText, contentIntent);	
						// The fixed tag "chat" and id 1 make each new chat notification replace
						// the previous one instead of stacking.
						mNotificationManager.notify("chat", 1, notification);
					
					}
				}
			}
			break;
		case 1:
			MsgEntity msgTemp = (MsgEntity) msg.obj;
			// The saved card's id becomes the message content, and the message is reposted as step
			// 0 so that it is stored with the saved card.
			ChatCard chatCard = ChatService.saveChatCard(receiver.context,msgTemp.getChatCard());
			msgTemp.setContent(String.valueOf(chatCard.getId()));
			msgTemp.setChatCard(chatCard);
			Message msm = new Message();
			msm.what = 0;
			msm.obj = msgTemp;
			receiver.handler.sendMessage(msm);
			break;
		case 2:
			NotifyMessage notification1 = (NotifyMessage) msg.obj;
			MsgEntity msg1 = new MsgEntity();
			msg1.setClusterid(notification1.getClusterId());
			msg1.setClusterName(notification1.getSequence());
			msg1.setToUid(notification1.getTouid());
			msg1.setCreateid(notification1.getLabel());
			msg1.setToImage(LoginUserHolder.currentUser.getBigimg());
			msg1.setFromUid(notification1.getFromuid());
			msg1.setDate(String.valueOf(StringUtils.parseDate(notification1.getId())));
			msg1.setFromName(notification1.getFromname());
			msg1.setFromImage("http://www.contacts-app.example/data/uploads/avatar/"
					+ notification1.getFromuid() + "/middle.jpg");
			// The remark, which selects the sender path or the cluster path in step 0, is taken
			// from the notification's count.
			msg1.setReMark(notification1.getCount());
			notification1.getCount();
			AppUtils.logDebug("BroadcastChatReceiver","--notification.getClusterid()--"+notification1.getClusterId());
			// Each type sets the ticker text in receiver.pendingText, using the sender's name when
			// present, and a type code from 1 for text to 5 for notify.
			if ("text".equals(notification1.getType())) {			
				receiver.pendingText = notification1.getFromname()!= null ? notification1
						.getFromname() + "给您发了一条新消息"
						: "您有新消息";
				msg1.setType(1);
				msg1.setContent(ExpressionUtils.toEmojiCode(
						notification1.getAlert()).replace("[", "")
						.replace("]", ""));
			} else if ("audio".equals(notification1.getType())) {
				receiver.pendingText = notification1.getFromname() != null ? notification1
						.getFromname() + "给您发了一条新消息"
						: "一条新语音消息";
				msg1.setType(2);
				msg1.setContent(notification1.getAudio());
				msg1.setTime(notification1.getInterval());
			} else if ("image".equals(notification1.getType())) {
				receiver.pendingText = notification1.getFromname() != null ? notification1
						.getFromname() + "给您发了一条新消息"
						: "一条新图片消息";
				msg1.setType(3);
				msg1.setContent(notification1.getImage());
				msg1.setSmallImage(notification1.getThumb());
				msg1.setBigImage(notification1.getImage());

			} else if ("card".equals(notification1.getType())) {
				receiver.pendingText = notification1.getFromname() != null ? notification1
						.getFromname() + "给您发了一条新消息"
						: "一条新名片消息";
				msg1.setContent(notification1.getCardId());
				msg1.setType(4);
				ChatCard chatCard1 = new ChatCard();
				chatCard1.setCardid(notification1.getCardId());
				chatCard1.setAvatar(notification1.getAvatar());
				chatCard1.setCompany(notification1.getCompany());
				chatCard1.setUname(notification1.getUname());
				chatCard1.setPosition(notification1.getPosition());
				msg1.setChatCard(chatCard1);
			} else if ("notify".equals(notification1.getType())) {
				receiver.pendingText = "提示消息";
				msg1.setType(5);
				msg1.setContent(notification1.getNotify());
				// Notify messages are posted to step 0 here because the dispatch below has no case
				// for them.
				Message msg2 = new Message();
				msg2.obj = msg1;
				msg2.what = 0;
				receiver.handler.sendMessage(msg2);
			}
			msg1.setSend(true);
			// A type whose messageKind is 2 is stored unread; every other kind is stored read.
			msg1.setRead(StringUtils.messageKind(Integer.valueOf(msg1
					.getType())) == 2 ? false : true);
			msg1.setComMeg(true);// 是否收到消息
			// Replaces the date parsed from the notification id above.
			msg1.setDate(StringUtils.currentDate());
			// Text goes to step 0, audio and image go to receiver.downloadFile with their type
			// string, and card goes to step 1. Any type not listed here or above posts nothing.
			if ("text".equals(notification1.getType())) {
				Message msg2 = new Message();
				msg2.obj = msg1;
				msg2.what = 0;
				receiver.handler.sendMessage(msg2);
			} else if ("audio".equals(notification1.getType())) {
				receiver.downloadFile(msg1, notification1.getType());
			} else if ("image".equals(notification1.getType())) {
				receiver.downloadFile(msg1, notification1.getType());
			} else if ("card".equals(notification1.getType())) {
				Message msg2 = new Message();
				msg2.obj = msg1;
				msg2.what = 1;
				receiver.handler.sendMessage(msg2);
			}
			break;
		case 3:
			String jsonStr = (String) msg.obj;
			if (jsonStr != null) {
				AppUtils.logDebug("BroadcastChatReceiver", "--jsonStr--"
						+ jsonStr);
				JSONObject json;
				try {

					// pendingUid is reset first, so a reply without "logo" leaves it empty.
					// pendingType and pendingId keep their previous values when "id" or "name" is
					// missing.
					receiver.pendingUid = "";
					json = new JSONObject(jsonStr);
					if (json != null) {
						// Only a "success" of "1" with a non-null "data" object updates the
						// fields; a missing "success" throws and is caught below.
						if ("1".equals(json.getString("success"))) {
							if (!json.isNull("data")) {
								JSONObject js = json.getJSONObject("data");
								if (!js.isNull("id")) {
									receiver.pendingType = js.getInt("id");
								}
								if (!js.isNull("name")) {
									receiver.pendingId = js.getString("name");
								}
								if (!js.isNull("logo")) {
									receiver.pendingUid = js.getString("logo");
								}
							}
						}
					}
					AppUtils.logDebug("BroadcastChatReceiver",
							"--json-" + receiver.pendingType
									+ receiver.pendingId + receiver.pendingUid);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
}
