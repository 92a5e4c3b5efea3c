package com.valrivex.ui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.db.dao2.PushNumbleDao;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.ui.business.ShangWuActivity;
import com.valrivex.ui.chat.ChatConversationActivity;
import com.valrivex.ui.dynamic.Friends;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.more.MoreActivity;
import com.valrivex.ui.renmai.RenmaiHall;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;

@SuppressLint("HandlerLeak")
public class MainRenmaiActivity extends TabActivity
{

	String logTag = "MainRenmaiActivity";
	public static int currentTab = 0;
	TabHost tabHost;

	/**
	 * Set in onCreate. Other classes in this package reach the current tab's activity through it,
	 * so it is null until the first onCreate.
	 */
	public static MainRenmaiActivity instance;

	private RadioGroup tabGroup;
	/**
	 * Static so MainHandler can update the comment badge directly.
	 */
	public static TextView commentCountView;
	ImageView pointView;

	String pendingMessage = "";

	private MyBroadcastReceiver receiver;

	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(MainRenmaiActivity.this);

	private void initViews()
	{
		commentCountView = (TextView) findViewById(R.id.dianamic_show_count);
		pointView = (ImageView) findViewById(R.id.dianamic_main_show_count);
	}

	private void goHome()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	/**
	 * The version is sent with its dots removed, e.g. "2.1.3" is sent as "213". The current user
	 * is dereferenced without a check, so one must already be set.
	 */
	private void checkAppVersion()
	{

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		String version = getResources().getString(R.string.version).replace(".",
				"");

		params.put("version", version);
		RequestDispatcher.startRequest("public/versionGet/", params, "GET",
				new VersionCheckCallback(MainRenmaiActivity.this, this));
	}

	/**
	 * Asks the server for unread counts, which PushNumberCallback handles. It runs on start-up and
	 * on most tab switches.
	 */
	final void refreshNotifyCount()
	{
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		RequestDispatcher.startRequest("Notify/getNotifyCount/", params, "POST",
				new PushNumberCallback(MainRenmaiActivity.this, this));
	}

	protected void registerNotifyReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.connection.data.SHOW_NOTIFICATION");
		receiver = new MyBroadcastReceiver();
		this.registerReceiver(receiver, filter);
	}

	/**
	 * 版本升级对话框
	 */
	protected void showUpdateDialog(final Context context)
	{
		new AlertDialog.Builder(context)
				.setTitle("检查更新")
				.setMessage("有新版本可更新！")
				.setPositiveButton("下载", new UpgradeClickListener(
						MainRenmaiActivity.this, context))
				.setNegativeButton("取消", null).create().show();
	}

	/**
	 * Back key-down sends the task to the home screen instead of finishing, so the tabs stay
	 * alive. Menu key-up opens the exit dialog. Delete key-down and Enter key-up are passed on.
	 * Every other event returns true without reaching super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean result = true;
		System.out.println(event.getKeyCode());
		System.out.println(event.getAction());
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			goHome();
			AppUtils.logDebug(logTag, "finish");
		}
		else if ((event.getKeyCode() == KeyEvent.KEYCODE_DEL)
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			AppUtils.logDebug(logTag, "BACK");
			result = super.dispatchKeyEvent(event);
		}
		else if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_UP)
		{
			AppUtils.logDebug(logTag, "0");
			result = super.dispatchKeyEvent(event);
		}
		else if ((event.getKeyCode() == KeyEvent.KEYCODE_MENU)
				&& event.getAction() == KeyEvent.ACTION_UP)
		{
			AppUtils.showExitDialog(MainRenmaiActivity.this);
		}

		return result;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		AppUtils.logDebug(logTag, "onBackPressed");
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_bottom);

		new DBHelper(this);
		initViews();

		// The user is restored from local storage only when none is held in memory. It is stored
		// both in the holder and in the application object.
		if (null == LoginUserHolder.getCurrentUser())
		{
			LoginUser user = LoginUserService
					.getLoginUser(getApplicationContext());
			LoginUserHolder.setCurrentUser(user);
			((RenmaiApp) getApplication()).setLoginUser(user);
			registerNotifyReceiver();
		}
		// Both requests read the current user, so they must follow the restore above.
		refreshNotifyCount();
		checkAppVersion();

		instance = this;
		AppUtils.copyDatabase(this, getDatabasePath("finaldb.db").getPath());

		TabHost tabHost = getTabHost();
		this.tabHost = tabHost;

		TabHost.TabSpec spec;

		// Tab tags must match the strings MainTabCheckListener passes to setCurrentTabByTag.
		Intent intent = new Intent().setClass(MainRenmaiActivity.this,
				RenmaiHall.class);
		spec = tabHost.newTabSpec("人脉").setIndicator("人脉").setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, ChatConversationActivity.class);
		spec = tabHost.newTabSpec("会话").setIndicator("会话").setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(MainRenmaiActivity.this, Friends.class);
		spec = tabHost.newTabSpec("动态").setIndicator("动态").setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(MainRenmaiActivity.this,
				ShangWuActivity.class);
		spec = tabHost.newTabSpec("商务").setIndicator("商务").setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(MainRenmaiActivity.this,
				MoreActivity.class);
		spec = tabHost.newTabSpec("更多").setIndicator("更多").setContent(intent);
		tabHost.addTab(spec);

		tabHost.setCurrentTab(0);

		// The listener is attached before the first button is checked, so that check switches to
		// the 人脉 tab through the listener.
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(
				MainRenmaiActivity.this));
		registerNotifyReceiver();
		((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the receiver registered in onCreate.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Rebuilds the badges from stored counts each time the screen returns to the front. A zero
		// comment count hides the badge, and a non-zero count only updates its text.
		PushNumble pushNumble = PushNumbleDao
				.getPushNumble(getApplicationContext());

		if (pushNumble != null && pushNumble.getBusiness() > 0
				|| pushNumble != null && pushNumble.getCard_exchange() > 0
				|| pushNumble != null && pushNumble.getContacts() > 0
				|| pushNumble != null && pushNumble.getVisitor() > 0)
		{
			pointView.setVisibility(View.INVISIBLE);

			AppUtils.logDebug(logTag, "onResume");
		}
		else
		{
			pointView.setVisibility(View.INVISIBLE);
		}

		if (pushNumble != null)
		{
			if (pushNumble.getWeibo_comment() == 0)
			{
				commentCountView.setVisibility(View.GONE);
				AppUtils.logDebug(logTag,
						pushNumble.getWeibo_comment() + ":GONE");
			}
			else
			{
				commentCountView
						.setText(pushNumble.getWeibo_comment() + "");

				AppUtils.logDebug(logTag, pushNumble.getWeibo_comment() + "");
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * Acts on the "type" extra of SHOW_NOTIFICATION broadcasts. "weibo_comment" shows the badge
	 * with "count" (0 if absent), and "loginout" finishes the tab host. The RSS, card-exchange and
	 * "hidePoint" types set the point view to invisible.
	 */
	class MyBroadcastReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String type = intent.getStringExtra("type");
			int count = intent.getIntExtra("count", 0);

			AppUtils.logDebug(logTag, type);

			if ("weibo_comment".equals(type))
			{
				commentCountView.setVisibility(View.VISIBLE);
				commentCountView.setText(count + "");
			}
			if ("loginout".equals(type))
			{
				MainRenmaiActivity.this.finish();
			}
			if ("contactsRss".equals(type) || "businessRss".equals(type)
					|| "cardExchange".equals(type))
			{
				pointView.setVisibility(View.INVISIBLE);
			}

			if ("hidePoint".equals(type))
			{
				AppUtils.logDebug(logTag, "hidePoint");
				pointView.setVisibility(View.INVISIBLE);
			}

		}

	}

}
