package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.MainRenmaiActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.junit.Test;

import stubserver.State;

/** The push/chat service: chat between two users through the XMPP server, and server notices as pushes. */
public class PushChatTest extends ChatAppTest {
	@Test
	public void textMessagesGoBothWaysThroughTheXmppServer() throws Exception {
		logIn("13800000011", "甲");
		startPushService();
		int me = LoginUserHolder.getCurrentUser().getUid();
		State.User other = server.state.newUser("13800000012", "pw", "乙");
		peer = connect(other);
		List<Message> inbox = new CopyOnWriteArrayList<Message>();
		peer.addPacketListener(p -> inbox.add((Message) p), new PacketTypeFilter(Message.class));

		ChatMainActivity chat = chatWith(other);
		type(chat, "你好");
		waitUntil("乙 to get the message", () -> !inbox.isEmpty());
		assertTrue(inbox.get(0).toXML(), inbox.get(0).toXML().contains("<alert>" + URLEncoder.encode("你好", "UTF-8") + "</alert>"));

		String alert = URLEncoder.encode("在的", "UTF-8");
		peer.sendPacket(new Packet() {
			@Override
			public String toXML() {
				return "<message type=\"chat\" to=\"" + me + "@im.local\" id=\"m1\"><body>text</body><renmai xmlns=\"http://"
						+ server.state.xmppDomain + "/\"><type>text</type><separator/><fromuid>" + other.uid + "</fromuid><touid>" + me
						+ "</touid><fromname>" + URLEncoder.encode("乙", StandardCharsets.UTF_8) + "</fromname><alert>" + alert
						+ "</alert><extend/></renmai></message>";
			}
		});
		ListView list = (ListView) chat.findViewById(R.id.listview);
		waitUntil("the reply in the chat", () -> list.getAdapter().getCount() == 2);
		assertEquals("你好", rowText(list, 0));
		assertEquals("在的", rowText(list, 1));
	}

	@Test
	public void anImageWhoseFileIsGoneFromTheServerStillArrivesInTheChat() throws Exception {
		logIn("13800000015", "甲");
		startPushService();
		int me = LoginUserHolder.getCurrentUser().getUid();
		State.User other = server.state.newUser("13800000016", "pw", "乙");
		peer = connect(other);
		ChatMainActivity chat = chatWith(other);
		String gone = "http://www.contacts-app.example/data/uploads/files/7_gone.jpg"; // the server answers 404 for it
		peer.sendPacket(new Packet() {
			@Override
			public String toXML() {
				return "<message type=\"chat\" to=\"" + me + "@im.local\" id=\"m2\"><body>image</body><renmai xmlns=\"http://"
						+ server.state.xmppDomain + "/\"><type>image</type><fromuid>" + other.uid + "</fromuid><touid>" + me
						+ "</touid><fromname>" + URLEncoder.encode("乙", StandardCharsets.UTF_8) + "</fromname><image>" + gone
						+ "</image><thumb>" + gone + "</thumb><extend/></renmai></message>";
			}
		});
		ListView list = (ListView) chat.findViewById(R.id.listview);
		waitUntil("the image message in the chat", () -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void aCommentOnMyPostArrivesAsAPushAndShowsTheCount() {
		MainRenmaiActivity main = logIn("13800000013", "丙");
		startPushService();
		int me = LoginUserHolder.getCurrentUser().getUid();
		State.User other = server.state.newUser("13800000014", "pw", "丁");
		server.notify(me, "weibo_comment", 7, other.uid);
		TextView count = (TextView) main.findViewById(R.id.dianamic_show_count);
		waitUntil("the comment badge", () -> "1".equals(count.getText().toString()));
		assertEquals(View.VISIBLE, count.getVisibility());
	}
}
