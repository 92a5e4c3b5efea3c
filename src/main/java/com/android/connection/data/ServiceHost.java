package com.android.connection.data;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.valrivex.app.AppConfig;
import com.valrivex.utils.PreferenceUtil;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * The XMPP connection of NotificationService: logs in with the account askuser.json handed out,
 * retries through ReconnectThread, hands incoming messages to NotificationDispatcher and sends the
 * app's stanzas. Messages of type headline are server notices, all others are chat.
 */
public class ServiceHost implements ConnectionListener, PacketListener {
	private NotificationService service;
	private Handler handler;
	private XMPPConnection connection;
	private NotificationDispatcher dispatcher;
	private ReconnectThread reconnection;

	public ServiceHost(NotificationService service) {
		this.service = service;
		handler = new Handler();
		dispatcher = new NotificationDispatcher(this);
		ConnectionConfiguration config = new ConnectionConfiguration(URI.create(AppConfig.serverUrl).getHost(),
				AppConfig.xmppPort, AppConfig.JID_SUFFIX.substring(1));
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		config.setRosterLoadedAtLogin(false);
		connection = new XMPPConnection(config);
		connection.addPacketListener(this, new PacketTypeFilter(Message.class));
	}

	public Context getContext() {
		return service;
	}

	public Handler getHandler() {
		return handler;
	}

	public XMPPConnection getConnection() {
		return connection;
	}

	public ServiceHost getConnectionManager() {
		return this;
	}

	public ConnectionListener getConnectionListener() {
		return this;
	}

	public void connect() {
		PreferenceUtil prefs = new PreferenceUtil(service, "renmai_user_infos");
		try {
			if (!connection.isConnected()) {
				connection.connect();
				connection.addConnectionListener(this);
			}
			if (!connection.isAuthenticated()) {
				connection.login(prefs.getOpenfireName(), prefs.getOpenfirePassWd());
			}
		} catch (Exception e) {
			Log.e("ServiceHost", "connect failed", e);
			startReconnection();
		}
	}

	public void disconnect() {
		if (reconnection != null) {
			reconnection.interrupt();
		}
		connection.disconnect();
	}

	/**
	 * Sends a stanza; does nothing while offline.
	 */
	public void sendPacket(Packet packet) {
		if (connection.isConnected()) {
			connection.sendPacket(packet);
		}
	}

	private synchronized void startReconnection() {
		if (reconnection == null || !reconnection.isAlive()) {
			reconnection = new ReconnectThread(this);
			reconnection.setRunning(true);
			reconnection.start();
		}
	}

	@Override
	public void processPacket(Packet packet) {
		NotifyMessage message = new NotifyXmlCodec().parseMessage(new ByteArrayInputStream(packet.toXML().getBytes(StandardCharsets.UTF_8)));
		if (message == null) {
			return;
		}
		if ("headline".equals(message.getMsgType())) {
			dispatcher.onNotification(message);
		} else {
			dispatcher.deliver(message);
		}
	}

	@Override
	public void connectionClosed() {
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		startReconnection();
	}

	@Override
	public void reconnectingIn(int seconds) {
	}

	@Override
	public void reconnectionSuccessful() {
	}

	@Override
	public void reconnectionFailed(Exception e) {
		Log.e("ServiceHost", "reconnection stopped", e);
	}
}
