package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.connection.data.NotificationService;
import com.valrivex.app.AppConfig;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.MainRenmaiActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.State;

/** The push/chat service: chat between two users through the XMPP server, and server notices as pushes. */
public class PushChatTest extends AppTest {
	ServiceController<NotificationService> service;
	XMPPConnection peer;

	/** The service DataSyncTask started at login, created as the system would, once it has logged in to the XMPP server. */
	void startPushService() {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		service = Robolectric.buildService(NotificationService.class, started).create();
		waitUntil("the XMPP login", () -> AppConfig.serviceHost.getConnection().isAuthenticated());
	}

	/** A second user on a plain Smack client, as another phone would be. */
	XMPPConnection connect(State.User user) throws Exception {
		user.xmppPassword = "x" + user.uid;
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", server.xmppPort(), "im.local");
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setRosterLoadedAtLogin(false);
		XMPPConnection c = new XMPPConnection(config);
		c.connect();
		c.login(String.valueOf(user.uid), user.xmppPassword);
		return c;
	}

	@After
	public void stopClients() {
		if (service != null) {
			service.destroy();
		}
		if (peer != null) {
			peer.disconnect();
		}
	}

	static String rowText(ListView list, int i) {
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.msg_content)).getText().toString();
	}

	@Test
	public void textMessagesGoBothWaysThroughTheXmppServer() throws Exception {
		logIn("13800000011", "甲");
		startPushService();
		int me = LoginUserHolder.getCurrentUser().getUid();
		State.User other = server.state.newUser("13800000012", "pw", "乙");
		peer = connect(other);
		List<Message> inbox = new CopyOnWriteArrayList<Message>();
		peer.addPacketListener(p -> inbox.add((Message) p), new PacketTypeFilter(Message.class));

		Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class).putExtra("fromUid", String.valueOf(other.uid))
				.putExtra("fromName", "乙").putExtra("fromImage", "").putExtra("remark", 0);
		ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, open).setup().get();
		((EditText) chat.findViewById(R.id.edit_text_msg)).setText("你好");
		chat.findViewById(R.id.chat_btn_send).performClick();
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
	public void aCommentOnMyPostArrivesAsAPushAndShowsTheCount() {
		MainRenmaiActivity main = logIn("13800000013", "丙");
		startPushService();
		int me = LoginUserHolder.getCurrentUser().getUid();
		State.User other = server.state.newUser("13800000014", "pw", "丁");
		server.notify(me, "weibo_comment", 7, other.uid);
		TextView count = (TextView) main.findViewById(R.id.dianamic_show_count);
		waitUntil("the comment badge", () -> count.getVisibility() == View.VISIBLE);
		assertEquals("1", count.getText().toString());
	}
}
