package com.android.connection.data;

import android.util.Xml;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Builds and parses the XML payloads for chat messages and their detail bodies. Every builder
 * prints any exception and rethrows it as an IOException, so a failure never returns a partial
 * or empty string.
 */
public class NotifyXmlCodec {

	/**
	 * The body element carries only the literal "text" as a kind marker. The readable content
	 * travels URL-encoded in alert.
	 */
	public String toTextMessageXml(NotifyMessage message) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "message");
			serializer.attribute(null, "type", message.getMsgType());
			serializer.attribute(null, "to", message.getTo());
			serializer.attribute(null, "id", message.getId());
			serializer.startTag(null, "body");
			serializer.text("text");
			serializer.endTag(null, "body");
			
			serializer.startTag(null, "renmai");
			// The namespace is written as a plain attribute built from the logged-in user's server
			// address. With no current user this throws and the document is left unfinished.
			serializer.attribute(null, "xmlns", "http://" + LoginUserHolder.getCurrentUser().getOpenfire_url() + "/");
			serializer.startTag(null, "type");
			serializer.text(message.getType());
			serializer.endTag(null, "type");
			//分隔符
			serializer.startTag(null, "separator");
			serializer.endTag(null, "separator");
			//发送者UID
			serializer.startTag(null, "fromuid");
			serializer.text(message.getFromuid());
			serializer.endTag(null, "fromuid");
			//接收者UID
			serializer.startTag(null, "touid");
			serializer.text(message.getTouid());
			serializer.endTag(null, "touid");
			//发送者的用户名（进行url编码）
			serializer.startTag(null, "fromname");
			// URLEncoder turns spaces into "+", and the replace rewrites them as "%20", e.g. "a b"
			// becomes "a%20b". A literal "+" is already "%2B" at this point and is not touched. A
			// null nick throws here.
			serializer.text(URLEncoder.encode(message.getFromNick(), "utf8")
					.replaceAll("\\+", "%20"));
			serializer.endTag(null, "fromname");
			//消息显示（进行url编码）
			serializer.startTag(null, "alert");
			AppUtils.logDebug("111", "--notify.getAlert()--"
					+ message.getAlert());
			// Same encoding as fromname; parseMessage reverses it with URLDecoder.
			serializer.text(URLEncoder.encode(message.getAlert(), "utf8")
					.replaceAll("\\+", "%20"));
			serializer.endTag(null, "alert");
			//扩展信息
			serializer.startTag(null, "extend");
			serializer.endTag(null, "extend");
			
			serializer.endTag(null, "renmai");
			serializer.endTag(null, "message");

			// endDocument closes any open tags and flushes the serializer into the writer. The
			// string is complete only after this call.
			serializer.endDocument();

			writer.flush();
			// Closing a StringWriter has no effect, so toString below still returns the content.
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		return writer.toString();
	}
	
	/**
	 * Same header as the text message, but the body is "card" and the card fields follow fromname.
	 * uname, company and position are URL-encoded, while cardid, avatar and extend are written as
	 * given.
	 */
	public String toCardMessageXml(NotifyMessage message) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "message");
			serializer.attribute(null, "type", message.getMsgType());
			serializer.attribute(null, "to", message.getTo());
			serializer.attribute(null, "id", message.getId());

			serializer.startTag(null, "body");
			serializer.text("card");
			serializer.endTag(null, "body");

			serializer.startTag(null, "renmai");
			serializer.attribute(null, "xmlns", "http://" + LoginUserHolder.getCurrentUser().getOpenfire_url() + "/");
			serializer.startTag(null, "type");
			serializer.text(message.getType());
			serializer.endTag(null, "type");
			//发送者UID
			serializer.startTag(null, "fromuid");
			serializer.text(message.getFromuid());
			serializer.endTag(null, "fromuid");
			//接收者UID
			serializer.startTag(null, "touid");
			serializer.text(message.getTouid());
			serializer.endTag(null, "touid");
			//发送者的用户名（进行url编码）
			serializer.startTag(null, "fromname");
			serializer.text(URLEncoder.encode(message.getFromNick(), "utf8")
					.replaceAll("\\+", "%20"));
			serializer.endTag(null, "fromname");
			//名片ID
			serializer.startTag(null, "cardid");
			serializer.text(message.getCardId());
			serializer.endTag(null, "cardid");
			serializer.startTag(null, "uname");
			serializer.text(URLEncoder.encode(message.getUname(), "utf8")
					.replaceAll("\\+", "%20"));
			serializer.endTag(null, "uname");
			serializer.startTag(null, "avatar");
			serializer.text(message.getAvatar());
			serializer.endTag(null, "avatar");
			serializer.startTag(null, "company");
			serializer.text(URLEncoder.encode(message.getCompany(),
					"utf8").replaceAll("\\+", "%20"));
			serializer.endTag(null, "company");
			serializer.startTag(null, "position");
			serializer.text(URLEncoder.encode(message.getPosition(),
					"utf8").replaceAll("\\+", "%20"));
			serializer.endTag(null, "position");
			//扩展信息
			serializer.startTag(null, "extend");
			serializer.text(message.getExtend());
			serializer.endTag(null, "extend");
			
			serializer.endTag(null, "renmai");
			serializer.endTag(null, "message");

			serializer.endDocument();

			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		return writer.toString();
	}

	/**
	 * Body "image". The image, thumb and extend values are written unencoded after fromname.
	 */
	public String toImageMessageXml(NotifyMessage message) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "message");
			serializer.attribute(null, "type", message.getMsgType());
			serializer.attribute(null, "to", message.getTo());
			serializer.attribute(null, "id", message.getId());

			serializer.startTag(null, "body");
			serializer.text("image");
			serializer.endTag(null, "body");

			serializer.startTag(null, "renmai");
			serializer.attribute(null, "xmlns", "http://" + LoginUserHolder.getCurrentUser().getOpenfire_url() + "/");
			serializer.startTag(null, "type");
			serializer.text(message.getType());
			serializer.endTag(null, "type");
			//发送者UID
			serializer.startTag(null, "fromuid");
			serializer.text(message.getFromuid());
			serializer.endTag(null, "fromuid");
			//接收者UID
			serializer.startTag(null, "touid");
			serializer.text(message.getTouid());
			serializer.endTag(null, "touid");
			//发送者的用户名（进行url编码）
			serializer.startTag(null, "fromname");
			serializer.text(URLEncoder.encode(message.getFromNick(), "utf8")
					.replaceAll("\\+", "%20"));
			serializer.endTag(null, "fromname");
			//原图
			serializer.startTag(null, "image");
			serializer.text(message.getImage());
			serializer.endTag(null, "image");
			//缩略图
			serializer.startTag(null, "thumb");
			serializer.text(message.getThumb());
			serializer.endTag(null, "thumb");
			//扩展信息
			serializer.startTag(null, "extend");
			serializer.text(message.getExtend());
			serializer.endTag(null, "extend");
			
			serializer.endTag(null, "renmai");
			serializer.endTag(null, "message");

			serializer.endDocument();

			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		return writer.toString();
	}

	/**
	 * Body "audio". The audio, interval and extend values are written unencoded after fromname.
	 */
	public String toAudioMessageXml(NotifyMessage message) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "message");
			serializer.attribute(null, "type", message.getMsgType());
			serializer.attribute(null, "to", message.getTo());
			serializer.attribute(null, "id", message.getId());

			serializer.startTag(null, "body");
			serializer.text("audio");
			serializer.endTag(null, "body");

			serializer.startTag(null, "renmai");
			serializer.attribute(null, "xmlns", "http://" + LoginUserHolder.getCurrentUser().getOpenfire_url() + "/");
			serializer.startTag(null, "type");
			serializer.text(message.getType());
			serializer.endTag(null, "type");
			//发送者UID
			serializer.startTag(null, "fromuid");
			serializer.text(message.getFromuid());
			serializer.endTag(null, "fromuid");
			//接收者UID
			serializer.startTag(null, "touid");
			serializer.text(message.getTouid());
			serializer.endTag(null, "touid");
			//发送者的用户名（进行url编码）
			serializer.startTag(null, "fromname");
			serializer.text(URLEncoder.encode(message.getFromNick(), "utf8")
					.replaceAll("\\+", "%20"));
			serializer.endTag(null, "fromname");
			//语音
			serializer.startTag(null, "audio");
			serializer.text(message.getAudio());
			serializer.endTag(null, "audio");
			//语音间隔
			serializer.startTag(null, "interval");
			serializer.text(message.getInterval());
			serializer.endTag(null, "interval");
			//扩展信息
			serializer.startTag(null, "extend");
			serializer.text(message.getExtend());
			serializer.endTag(null, "extend");
			
			serializer.endTag(null, "renmai");
			serializer.endTag(null, "message");

			serializer.endDocument();

			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		return writer.toString();
	}

	/**
	 * Standalone detail document whose type is fixed to "audio"; parseDetail reads it back.
	 */
	public String toAudioDetailXml(NotifyMessage detail) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "detail");

			serializer.startTag(null, "type");
			serializer.text("audio");
			serializer.endTag(null, "type");
			serializer.startTag(null, "audio");
			serializer.text(detail.getAudio());
			serializer.endTag(null, "audio");
			serializer.startTag(null, "interval");
			serializer.text(detail.getInterval());
			serializer.endTag(null, "interval");

			serializer.endTag(null, "detail");
			serializer.endDocument();

			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		return writer.toString();
	}

	/**
	 * Same shape as the audio detail, with type "image" and children image and thumb.
	 */
	public String toImageDetailXml(NotifyMessage detail) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "detail");

			serializer.startTag(null, "type");
			serializer.text("image");
			serializer.endTag(null, "type");
			serializer.startTag(null, "image");
			serializer.text(detail.getImage());
			serializer.endTag(null, "image");
			serializer.startTag(null, "thumb");
			serializer.text(detail.getThumb());
			serializer.endTag(null, "thumb");

			serializer.endTag(null, "detail");
			serializer.endDocument();

			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		return writer.toString();
	}

	/**
	 * 解析推送信息
	 */
	public NotifyMessage parseMessage(InputStream inputStream) {
		// Returns null when the stream has no message element or fails before reaching it. A known
		// child before message dereferences null, which is caught and also yields null. An error
		// after message returns the partly filled object. A second message element replaces the
		// first, and for repeated children the last value wins.
		NotifyMessage result = null;
		XmlPullParser parser = null;
		try {
			parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType(); // 产生第一个事件

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: // 判断当前事件是否是文档开始事件

					break;
				case XmlPullParser.START_TAG: // 判断当前事件是否是标签元素开始事件

					String name = parser.getName(); // 获取解析器当前指向的元素的名称
					if ("message".equals(name)) {
						result = new NotifyMessage();
						// Attributes are read by name, so their order in the stanza does not
						// matter.
						result.setId(parser.getAttributeValue(null, "id"));
						result.setTo(parser.getAttributeValue(null, "to"));
						result.setFrom(parser.getAttributeValue(null, "from"));
						result.setMsgType(parser.getAttributeValue(null, "type"));
					} else if ("body".equals(name)) {
						// nextText reads a text-only element and leaves the parser on its end tag.
						// An element with child elements makes it throw, which ends the parse.
						result.setBody(parser.nextText());
					} else if ("badge".equals(name)) {
						result.setBadge(parser.nextText());
					} else if ("type".equals(name)) {
						// Matched by name alone, so a type element anywhere, including inside
						// renmai, sets this field.
						result.setType(parser.nextText());
					} else if ("sound".equals(name)) {
						result.setSound(parser.nextText());
					} else if ("alert".equals(name)) {
						// alert, fromname, uname, company and position arrive URL-encoded and are
						// decoded here; all other fields are stored raw.
						result.setAlert(URLDecoder.decode(parser.nextText(),
								"utf8"));
					} else if ("touid".equals(name)) {
						result.setTouid(parser.nextText());
					} else if ("fromuid".equals(name)) {
						result.setFromuid(parser.nextText());
					} else if ("fromname".equals(name)) {
						// This tag fills fromname, not fromNick, even though the builders write
						// fromNick under it.
						result.setFromname(URLDecoder.decode(parser.nextText(),
								"utf8"));
					} else if ("clusterid".equals(name)) {
						result.setClusterId(parser.nextText());
					} else if ("interval".equals(name)) {
						result.setInterval(parser.nextText());
					} else if ("audio".equals(name)) {
						result.setAudio(parser.nextText());
					} else if ("image".equals(name)) {
						result.setImage(parser.nextText());
					} else if ("thumb".equals(name)) {
						result.setThumb(parser.nextText());
					} else if ("cardid".equals(name)) {
						result.setCardId(parser.nextText());
					} else if ("uname".equals(name)) {
						result.setUname(URLDecoder
								.decode(parser.nextText(), "utf8"));
					} else if ("avatar".equals(name)) {
						result.setAvatar(parser.nextText());
					} else if ("company".equals(name)) {
						result.setCompany(URLDecoder
								.decode(parser.nextText(), "utf8"));
					} else if ("position".equals(name)) {
						result.setPosition(URLDecoder.decode(parser.nextText(),
								"utf8"));
					} else if ("extend".equals(name)) {
						result.setExtend(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG: // 判断当前事件是否是标签元素结束事件
					// End tags need no handling; the name lookup has no effect.
					parser.getName();
					break;
				}
				eventType = parser.next(); // 进入下一个元素并触发相应事件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析推送具体信息
	 */
	public NotifyMessage parseDetail(InputStream inputStream) {
		// Same rules as parseMessage, keyed on a detail root. It returns null if detail is absent
		// or the stream fails first, and a partial object on a later error.
		NotifyMessage result = null;
		XmlPullParser parser = null;
		try {
			parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType(); // 产生第一个事件

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: // 判断当前事件是否是文档开始事件
					break;
				case XmlPullParser.START_TAG: // 判断当前事件是否是标签元素开始事件

					String name = parser.getName(); // 获取解析器当前指向的元素的名称
					if ("detail".equals(name)) {
						result = new NotifyMessage();
					} else if ("type".equals(name)) {
						result.setType(parser.nextText());
					} else if ("notify".equals(name)) {
						result.setNotify(parser.nextText());
					} else if ("image".equals(name)) {
						result.setImage(parser.nextText());
					} else if ("thumb".equals(name)) {
						result.setThumb(parser.nextText());
					} else if ("audio".equals(name)) {
						result.setAudio(parser.nextText());
					} else if ("interval".equals(name)) {
						result.setInterval(parser.nextText());
					} else if ("cardid".equals(name)) {
						result.setCardId(parser.nextText());
					} else if ("uname".equals(name)) {
						// URLDecoder turns "+" into a space and treats "%" as an escape, so raw
						// values containing either are changed here.
						result.setUname(URLDecoder
								.decode(parser.nextText(), "utf8"));
					} else if ("avatar".equals(name)) {
						result.setAvatar(parser.nextText());
					} else if ("company".equals(name)) {
						result.setCompany(URLDecoder
								.decode(parser.nextText(), "utf8"));
					} else if ("position".equals(name)) {
						result.setPosition(URLDecoder.decode(parser.nextText(),
								"utf8"));
					}
					break;
				case XmlPullParser.END_TAG: // 判断当前事件是否是标签元素结束事件
					parser.getName();
					break;
				}
				eventType = parser.next(); // 进入下一个元素并触发相应事件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 名片body
	 */
	public String toCardDetailXml(NotifyMessage detail) throws IOException {
		// Card detail body. uname, company and position are URL-encoded as in toCardMessageXml;
		// cardid and avatar are written as given.
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "detail");

			serializer.startTag(null, "type");
			serializer.text("card");
			serializer.endTag(null, "type");
			serializer.startTag(null, "cardid");
			serializer.text(detail.getCardId());
			serializer.endTag(null, "cardid");
			serializer.startTag(null, "uname");
			serializer.text(URLEncoder.encode(detail.getUname(), "utf8")
					.replaceAll("\\+", "%20"));
			serializer.endTag(null, "uname");
			serializer.startTag(null, "avatar");
			serializer.text(detail.getAvatar());
			serializer.endTag(null, "avatar");
			serializer.startTag(null, "company");
			serializer.text(URLEncoder.encode(detail.getCompany(),
					"utf8").replaceAll("\\+", "%20"));
			serializer.endTag(null, "company");
			serializer.startTag(null, "position");
			serializer.text(URLEncoder.encode(detail.getPosition(),
					"utf8").replaceAll("\\+", "%20"));
			serializer.endTag(null, "position");

			serializer.endTag(null, "detail");
			serializer.endDocument();

			writer.flush();
			writer.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		return writer.toString();
	}

	/**
	 * 推送body
	 */
	public String toNotifyDetailXml(String detail) throws IOException {
		// Wraps an arbitrary string as the notify child of a detail document with type "notify".
		// The serializer escapes characters such as "<" and "&", so parseDetail gets the text back
		// intact.
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		try {
			serializer.startTag(null, "detail");

			serializer.startTag(null, "type");
			serializer.text("notify");
			serializer.endTag(null, "type");
			serializer.startTag(null, "notify");
			AppUtils.logDebug("1111", "-----" + detail);
			serializer.text(detail);
			serializer.endTag(null, "notify");

			serializer.endTag(null, "detail");
			serializer.endDocument();

			writer.flush();
			writer.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		AppUtils.logDebug("123456", "-----" + writer.toString());
		return writer.toString();
	}
}
