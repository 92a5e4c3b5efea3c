/*
 * Smack packet whose serialisation picks the codec method from the entity's type, so the XML is
 * built when the connection manager writes the packet rather than when ChatMessageHandler creates
 * it. On a codec exception it marks the entity unsent, stores the change and posts code 5 to the
 * chat screen's messageHandler. It then returns xmlString, which is null in that case.
 */
package com.valrivex.ui.chat;

import android.os.Message;
import android.util.Log;

import com.android.connection.data.NotifyMessage;
import com.android.connection.data.NotifyXmlCodec;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.utils.AppUtils;

/**
 * Builds the one-to-one message XML for the entity's type when toXML() runs.
 */
class SendXmlTask extends org.jivesoftware.smack.packet.Packet
{
	SendXmlTask(ChatMessageHandler handler, MsgEntity entity, NotifyMessage notifyMessage)
	{
		this.handler = handler;
		this.entity = entity;
		this.message = notifyMessage;
	}

	/**
	 * A type outside 1 to 4 returns null without the entity being marked unsent.
	 */
	public String toXML()
	{
		String xmlString = null;
		NotifyXmlCodec codec = new NotifyXmlCodec();
		try
		{
			if (this.entity.getType() == 1)
			{
				xmlString = codec.toTextMessageXml(this.message);
			}
			else if (this.entity.getType() == 2)
			{
				xmlString = codec.toAudioMessageXml(this.message);
			}
			else if (this.entity.getType() == 3)
			{
				xmlString = codec.toImageMessageXml(this.message);
			}
			else if (this.entity.getType() == 4)
			{
				xmlString = codec.toCardMessageXml(this.message);
			}
			System.out.print(new StringBuilder("--xmlString--").append(xmlString).toString());
		}
		catch (Exception e)
		{
			// The same failure handling as ChatMessageHandler's send paths: persist send=false,
			// then post code 5 so the list redraws.
			Log.d("ChatMainActivity", "解析写入出错");
			this.entity.setSend(false);
			ChatService.updateMessage(this.handler.mainActivity.context, this.entity);
			Message message = new Message();
			message.obj = this.entity;
			message.what = 5;
			this.handler.mainActivity.messageHandler.sendMessage(message);
		}
		AppUtils.logDebug("ChatMainActivity", new StringBuilder("--xmlString--").append(xmlString).toString());
		return xmlString;
	}

	/**
	 * Kept so that toXML can reach the activity's context and messageHandler.
	 */
	final ChatMessageHandler handler;
	private final MsgEntity entity;
	private final NotifyMessage message;
}
