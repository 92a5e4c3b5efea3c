/*
 * Handles the chat screen's messages and picks the work by msg.what. Code 0 turns an array of
 * incoming fields into a MsgEntity and appends it to the activity's list. Code 1 builds a
 * NotifyMessage from an outgoing MsgEntity and sends it either as a one-to-one Smack packet or
 * through the activity's sendGroupNotify. Codes 2 to 7 forward to the activity's upload,
 * push-notification, redraw and membership members. Send results come back through the activity's
 * messageHandler: code 4 after a packet is handed over and code 5 after a failure.
 */
package com.valrivex.ui.chat;

import android.os.Handler;
import android.os.Message;

import com.android.connection.data.NotifyMessage;
import com.android.connection.data.NotifyXmlCodec;
import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.ExpressionUtils;
import com.valrivex.utils.StringUtils;

class ChatMessageHandler extends Handler
{
	ChatMessageHandler(ChatMainActivity activity)
	{
		this.mainActivity = activity;
	}

	/**
	 * Each case casts msg.obj to the type its sender must have put there, so a mismatched what/obj
	 * pair fails with ClassCastException.
	 */
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// Case 0 expects at least 12 strings in fixed positions: index 4 is the message type
			// and index 10 the remark, both parsed with StringUtils.toInt.
			case 0:
			String[] data = (String[])msg.obj;
			MsgEntity entity = new MsgEntity();
			entity.setToUid(data[0]);
			entity.setToImage(LoginUserHolder.currentUser.getBigimg());
			entity.setFromUid(data[1]);
			entity.setFromImage(data[2]);
			entity.setContent(data[3]);
			entity.setType(StringUtils.toInt(data[4]));
			entity.setTime(data[5]);
			entity.setBigImage(data[6]);
			entity.setSmallImage(data[7]);
			entity.setClusterid(data[8]);
			entity.setClusterName(data[9]);
			entity.setReMark(StringUtils.toInt(data[10]));
			entity.setSend(true);
			// An incoming entity is marked read unless its type is 2, which case 1 maps to audio,
			// so only received voice messages start unread.
			entity.setRead(StringUtils.toInt(data[4]) != 2);
			entity.setComMeg(true);
			entity.setFromName(data[11]);
			entity.setDate(StringUtils.currentTime());

			// More than 12 fields means card fields follow, and indexes 12 to 16 are all read, so
			// an array of 13 to 16 elements throws ArrayIndexOutOfBoundsException.
			if (data.length > 12)
			{
				ChatCard card = new ChatCard();
				card.setAvatar(data[12]);
				card.setCardid(data[13]);
				card.setUname(data[14]);
				card.setPosition(data[15]);
				card.setCompany(data[16]);
				entity.setChatCard(card);
			}
			this.mainActivity.msgs.add(entity);

			this.mainActivity.adapter.notifyDataSetChanged();
			// Selecting the last row after the adapter refresh scrolls the new message into view.
			this.mainActivity.listView.setSelection(this.mainActivity.listView.getCount() - 1);
			break;

			// In case 1, remark 0 means one-to-one and remarks 1 and 2 mean group; remark chooses
			// both the addressing here and the send path further down.
			case 1:
			MsgEntity msgEntity = (MsgEntity)msg.obj;
			NotifyMessage notifyMessage = new NotifyMessage();
			// The id comes from the current time in milliseconds, passed through StringUtils.toId
			// with argument 10.
			notifyMessage.setId(StringUtils.toId(String.valueOf(System.currentTimeMillis()), 10));
			if (msgEntity.getReMark() == 0)
			{
				// The recipient address is the peer uid followed by AppConfig.JID_SUFFIX; group
				// sends leave it unset and carry the cluster id instead.
				notifyMessage.setTo(new StringBuilder(String.valueOf(this.mainActivity.fromUid)).append(AppConfig.JID_SUFFIX).toString());
				notifyMessage.setFromNick(LoginUserHolder.getCurrentUser().getUname());
				notifyMessage.setTouid(this.mainActivity.fromUid);
				notifyMessage.setFromuid(Integer.toString(LoginUserHolder.getCurrentUser().getUid()));
			}

			if ((msgEntity.getReMark() == 1) || (msgEntity.getReMark() == 2))
			{
				notifyMessage.setTouid(this.mainActivity.fromUid);
				notifyMessage.setFromuid(Integer.toString(LoginUserHolder.getCurrentUser().getUid()));
				notifyMessage.setClusterId(msgEntity.getClusterid());
			}
			notifyMessage.setMsgType("chat");
			notifyMessage.setBadge("1");
			// Types 1 to 4 map to text, audio, image and card, and any other type leaves the type
			// and alert unset. The text alert is the content run through
			// ExpressionUtils.toEmojiText; the other types use a fixed notice.
			if (msgEntity.getType() == 1)
			{
				notifyMessage.setType("text");
				notifyMessage.setAlert(ExpressionUtils.toEmojiText(msgEntity.getContent()));
			}
			else if (msgEntity.getType() == 2)
			{
				notifyMessage.setType("audio");
				notifyMessage.setAlert("您收到一条语音消息");
				notifyMessage.setAudio(msgEntity.getContent());
				notifyMessage.setInterval(msgEntity.getTime());
			}
			else if (msgEntity.getType() == 3)
			{
				notifyMessage.setType("image");
				notifyMessage.setAlert("您收到一条图片消息");
				notifyMessage.setImage(msgEntity.getBigImage());
				notifyMessage.setThumb(msgEntity.getSmallImage());
			}

			if (msgEntity.getType() == 4)
			{
				notifyMessage.setType("card");
				notifyMessage.setAlert("您收到一条名片消息");
				notifyMessage.setCardId(msgEntity.getCardId());
				// Card fields missing from the ChatCard are sent as empty strings, so the codec
				// never receives null for them.
				if (msgEntity.getChatCard() != null)
				{
					notifyMessage.setUname(msgEntity.getChatCard().getUname() == null?"":msgEntity.getChatCard().getUname());
					notifyMessage.setPosition(msgEntity.getChatCard().getPosition() == null?"":msgEntity.getChatCard().getPosition());
					notifyMessage.setAvatar(msgEntity.getChatCard().getAvatar() == null?"":msgEntity.getChatCard().getAvatar());
					notifyMessage.setCompany(msgEntity.getChatCard().getCompany() == null?"":msgEntity.getChatCard().getCompany());
				}

			}

			notifyMessage.setExtend("");
			// For one-to-one sends, the task is handed over only when serviceHost is non-null and
			// authenticated, and what 4 follows. Otherwise, or on an exception, the entity is marked
			// unsent, stored, and what 5 is posted.
			if (msgEntity.getReMark() == 0)
			{
				// The packet only holds the entity and the notification; its XML is produced by
				// SendXmlTask.toXML when the connection manager serialises it.
				org.jivesoftware.smack.packet.Packet task = new SendXmlTask(this, msgEntity, notifyMessage);
				if ((AppConfig.serviceHost != null) && (AppConfig.serviceHost.getConnection().isAuthenticated()))
				{
					try
					{
						AppConfig.serviceHost.getConnectionManager().sendPacket(task);
						Message message = new Message();
						message.what = 4;
						message.obj = notifyMessage;
						// Code 4 makes this handler's switch call pushNotification with the
						// notification.
						this.mainActivity.messageHandler.sendMessage(message);
					}
					catch (Exception e)
					{
						msgEntity.setSend(false);
						ChatService.updateMessage(this.mainActivity.context, msgEntity);
						Message message = new Message();
						message.obj = msgEntity;
						message.what = 5;
						this.mainActivity.messageHandler.sendMessage(message);
					}
				}
				else
				{
					msgEntity.setSend(false);
					ChatService.updateMessage(this.mainActivity.context, msgEntity);
					Message message = new Message();
					message.obj = msgEntity;
					message.what = 5;
					this.mainActivity.messageHandler.sendMessage(message);
				}
			}
			else if ((msgEntity.getReMark() == 1) || (msgEntity.getReMark() == 2))
			{
				// For type 1 group messages xmlString stays null when passed to sendGroupNotify;
				// the other types get detail XML from the codec first.
				String xmlString = null;
				NotifyXmlCodec codec = new NotifyXmlCodec();
				try
				{
					if (msgEntity.getType() == 1)
					{
						this.mainActivity.sendGroupNotify(notifyMessage, xmlString);
					}
					else if (msgEntity.getType() == 2)
					{
						xmlString = codec.toAudioDetailXml(notifyMessage);
						this.mainActivity.sendGroupNotify(notifyMessage, xmlString);
					}
					else if (msgEntity.getType() == 3)
					{
						xmlString = codec.toImageDetailXml(notifyMessage);
						this.mainActivity.sendGroupNotify(notifyMessage, xmlString);
					}
					else if (msgEntity.getType() == 4)
					{
						xmlString = codec.toCardDetailXml(notifyMessage);
						this.mainActivity.sendGroupNotify(notifyMessage, xmlString);
					}

					AppUtils.logDebug("ChatMainActivity", "---xmlString xmlString----" + xmlString);
				}
				catch (Exception e)
				{
					// Any exception from the codec or from sendGroupNotify marks the entity
					// unsent, persists that change and posts code 5 so the list redraws.
					msgEntity.setSend(false);
					ChatService.updateMessage(this.mainActivity.context, msgEntity);
					Message message = new Message();
					message.obj = msgEntity;
					message.what = 5;
					this.mainActivity.messageHandler.sendMessage(message);
				}
			}
			break;
			// Cases 2 and 3 pass a recorded audio entity or a picked image entity to the
			// activity's upload methods.
			case 2:
			MsgEntity audioEntity = (MsgEntity)msg.obj;
			this.mainActivity.uploadAudio(audioEntity);
			break;
			case 3:
			MsgEntity imageEntity = (MsgEntity)msg.obj;
			this.mainActivity.uploadImage(imageEntity);
			break;
			case 4:
			NotifyMessage notification = (NotifyMessage)msg.obj;
			this.mainActivity.pushNotification(notification);
			break;
			// Code 5 only refreshes the adapter, so a changed send flag becomes visible.
			case 5:
			this.mainActivity.adapter.notifyDataSetChanged();
			break;
			// Code 6 stores the membership check string, and code 7 marks the user as a member and
			// enables the settings button with its active background.
			case 6:
			this.mainActivity.memberCheck = ((String)msg.obj);
			break;
			case 7:
			this.mainActivity.isMember = true;
			this.mainActivity.settingsLayout.setClickable(this.mainActivity.isMember);
			this.mainActivity.settingsLayout.setBackgroundResource(R.drawable.title_btn_right);
		}
	}

	/**
	 * The owning activity, whose fields and methods every case reads or writes.
	 */
	final ChatMainActivity mainActivity;
}
