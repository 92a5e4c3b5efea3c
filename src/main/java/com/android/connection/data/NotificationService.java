/*
 * Android Service that owns the connection to the chat server. onCreate builds a ServiceHost,
 * publishes it in AppConfig.serviceHost and queues a StartServiceTask through the TaskSubmitter.
 * start() registers the ConnectivityReceiver and connects, and from then on that receiver's
 * callbacks queue ConnectTask and DisconnectTask through connectServer and disconnectServer.
 * onDestroy runs stop(), which unregisters the receiver, marks the user unavailable, disconnects
 * and shuts the executor down. The service cannot be bound, because onBind returns null.
 */
package com.android.connection.data;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.valrivex.app.AppConfig;
import com.valrivex.utils.AppUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 名称：NotificationService.java 描述：离线消息提醒服务
 */
public class NotificationService extends Service {
	/**
	 * 广播接收器
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(
			this);
	/**
	 * Created in the constructor together with the submitter and counter, which are both given
	 * this service. The executor runs on a single thread.
	 */
	private ExecutorService executor;
	private TaskSubmitter submitter;
	private PendingTaskCounter counter;
	/**
	 * Null until onCreate runs; start() and stop() both dereference it.
	 */
	private ServiceHost mConnectionManager;

	/**
	 * 启动服务
	 */
	public static Intent createIntent() {
		// The Intent carries only an action string and names no component.
		Intent intent = new Intent(
				"com.android.connection.data.NotificationService");
		return intent;
	}

	/**
	 * 创建一个新的实例 NotificationService.
	 */
	public NotificationService() {
		executor = Executors.newSingleThreadExecutor();
		submitter = new TaskSubmitter(this, this);
		counter = new PendingTaskCounter(this, this);
	}

	/**
	 * 注册网络广播接收器
	 */
	private void registerConnectivityReceiver() {
		Log.d("NotificationService", "registerConnectivityReceiver()...");
		IntentFilter intentFilter = new IntentFilter();
		// 给接收器配置一个action，当网络变化时系统发出的就是这里配置的action
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, intentFilter);
	}

	/**
	 * 注销网络广播接收器
	 */
	private void unregisterConnectivityReceiver() {
		Log.d("NotificationService", "unregisterConnectivityReceiver()...");
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so stop() relies on start() having registered it first.
		unregisterReceiver(connectivityReceiver);
	}

	/**
	 * 启动用于和服务器通信的worker Thread
	 */
	final void start() {
		Log.d("NotificationService", "start()...");
		registerConnectivityReceiver();
		mConnectionManager.connect();
	}

	/**
	 * 停止用于和服务器通信的worker Thread ，并断开和服务器的连接
	 */
	private void stop() {
		Log.d("NotificationService", "stop()...");
		// 注销广播接收器
		unregisterConnectivityReceiver();
		// 把当前联接设置成“隐身”
		org.jivesoftware.smack.packet.Presence presence = new org.jivesoftware.smack.packet.Presence(org.jivesoftware.smack.packet.Presence.Type.unavailable);
		// The unavailable presence is sent before disconnecting, so it still goes out over the
		// open connection.
		mConnectionManager.getConnectionManager().sendPacket(presence);
		// 断开连接
		mConnectionManager.disconnect();
		// 中止executor服务
		executor.shutdown();
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public TaskSubmitter getServerConnector() {
		return submitter;
	}

	public PendingTaskCounter getNotifier() {
		return counter;
	}

	public ServiceHost getConnectionManager() {
		return mConnectionManager;
	}

	public void connectServer() {
		Log.d("NotificationService", "service连接server...");
		// The connect work is queued through the submitter rather than run on the calling thread,
		// which is the broadcast receiver's.
		submitter.submitTask(new ConnectTask(this));
	}

	public void disconnectServer() {
		Log.d("NotificationService", "service断开server...");
		submitter.submitTask(new DisconnectTask(this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("NotificationService", "绑定service...");
		return null;
	}

	@Override
	public void onCreate() {
		Log.d("NotificationService", "onCreate()...");
		AppUtils.logDebugLabeled("long", "NotificationService",
				"NotificationServiceStart");
		// The host must exist before the start task is queued, because start() calls connect() on
		// it.
		mConnectionManager = new ServiceHost(this);
		try {
			// If publishing fails, stop() runs and returns early, so the start task is never
			// queued.
			AppConfig.serviceHost = mConnectionManager;
		} catch (Exception e) {
			e.printStackTrace();
			stop();
			return;
		}
		submitter.submitTask(new StartServiceTask(this));
	}

	@Override
	public void onDestroy() {
		Log.d("NotificationService", "销毁service...");
		stop();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.d("NotificationService", "重新绑定service...");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("NotificationService", "启动service...");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d("NotificationService", "解除绑定service...");
		// Returning true asks Android to call onRebind when clients bind again later.
		return true;
	}
}
