package com.valrivex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.connection.data.NotificationService;
import com.valrivex.app.AppConfig;
import com.valrivex.ui.chat.ChatMainActivity;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.State;

/** Chat tests: the push/chat service as the system would run it, a second user on a plain XMPP client, the chat screen. */
public abstract class ChatAppTest extends AppTest {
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

	@Before
	public void noService() {
		AppConfig.serviceHost = null;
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

	/** The text of message row i as the chat shows it. */
	static String rowText(ListView list, int i) {
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.msg_content)).getText().toString();
	}

	/** The chat with a user, opened as a conversation row opens it. */
	ChatMainActivity chatWith(State.User other) {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatMainActivity.class).putExtra("fromUid", String.valueOf(other.uid))
				.putExtra("fromName", other.get("uname")).putExtra("fromImage", "").putExtra("remark", 0);
		return Robolectric.buildActivity(ChatMainActivity.class, open).setup().get();
	}

	static void type(ChatMainActivity chat, String text) {
		((EditText) chat.findViewById(R.id.edit_text_msg)).setText(text);
		chat.findViewById(R.id.chat_btn_send).performClick();
	}

	/** A finger down and up at x on the view (a slide switch takes the side it is released on). */
	static void touch(View v, float x) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
	}
}
