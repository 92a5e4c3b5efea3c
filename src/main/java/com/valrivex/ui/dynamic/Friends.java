/*
 * Shows the signed-in user's friend-activity feed under a profile header, drawing cached dynamics
 * from the database first and then paging through the weibo list from the server. onCreate
 * registers for broadcasts, builds the header and the adapter, posts cached page 1 as handler
 * message 5, and then nextPage requests page 1 over the network. onResponse stores the dynamics,
 * user info and push counts and reports each outcome to FriendsHandler as a numbered message,
 * using 2 for failures. Broadcasts of type comment or favor append a copy of the pushed item to
 * matching entries in the shared AppConfig.dynamicList. onResume uploads a new background when
 * needUpdateBg is set and always asks for the notify count.
 */
package com.valrivex.ui.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.connection.data.WeiboNotifyCallback;
import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsComment;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsFavor;
import com.valrivex.db.bean.FriendsList;
import com.valrivex.db.bean.FriendsUserInfo;
import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.db.dao2.PushNumbleDao;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.FriendsParser;
import com.valrivex.parser.LoginUserParser;
import com.valrivex.ui.adapter.FriendsDynamicAdapter2;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Friends extends BaseActivity {

	boolean firstLoad;
	/**
	 * Replaced wholesale by database reads rather than edited in place; the adapter is built on
	 * dynamics, not on this list.
	 */
	List cachedDynamics = new ArrayList();

	RTPullListView1 listView;
	FriendsDynamicAdapter2 adapter;

	RelativeLayout bgLayout;
	ImageView myAvatar;
	TextView unameText;
	LinearLayout remindLayout;
	ImageView fromAvatar;
	TextView remindNumText;

	/**
	 * Starts at 0 because nextPage increments it before requesting, so the first request asks for
	 * page 1.
	 */
	int page = 0;
	Context context;
	boolean refreshing;
	ImageLoader imageLoader;

	int commentCount;

	/**
	 * Static, so any code can set it; onResume sends the background upload once and then resets it
	 * to false.
	 */
	public static boolean needUpdateBg = false;

	public Handler handler = new FriendsHandler(this);
	PushNumble pushNumble;

	Vector dynamics = new Vector();

	// the requested page is always the current value of the page field
	void requestWeiboList(int pageIndex) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());

		AppUtils.logDebug("long", "getLoginUser:" + LoginUserHolder.getCurrentUser());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("type", "all");
		params.put("p", page);

		// The reply arrives in onResponse as GETWEIBOLIST.
		sendGetRequest("Weibo/getWeiboList/", params, RequestType.GETWEIBOLIST);

	}

	private void findViews() {
		imageLoader = new ImageLoader(this);
		adapter = new FriendsDynamicAdapter2(this, dynamics);
		LayoutInflater inflater = LayoutInflater.from(this);

		listView = (RTPullListView1) super.findViewById(R.id.friends_listview);

		Log.d(AppConfig.TAG, "pullListView:" + listView);

		View headview = inflater.inflate(R.layout.friends_head, null);

		// The header is added before setAdapter, which ListView required on older Android
		// releases.
		listView.addHeaderView(headview, null, true);
		listView.setHeaderDividersEnabled(false);
		listView.setAdapter(adapter);

		myAvatar = (ImageView) headview.findViewById(R.id.dynamic_my_avatar);
		unameText = (TextView) headview.findViewById(R.id.dynamic_list_my_uname);

		bgLayout = (RelativeLayout) headview.findViewById(R.id.dynamic_back_l);
		remindLayout = (LinearLayout) headview
				.findViewById(R.id.dynamic_remind_l);
		fromAvatar = (ImageView) headview.findViewById(R.id.dynamic_from_avatar);
		remindNumText = (TextView) headview.findViewById(R.id.dynamic_remind_num);

	}

	private void setupViews() {
		moreButton.setText("发布");
		moreButton.setOnClickListener(this);

		imageLoader.displayImage(LoginUserHolder.getCurrentUser().getBigimg(), myAvatar, false);

		myAvatar.setOnClickListener(this);
		bgLayout.setOnClickListener(this);
		unameText.setText(LoginUserHolder.getCurrentUser().getUname());

		titleView.setText("人脉动态");

		listView.setonRefreshListener(new FriendsRefreshListener(this));
		loadUserInfo();

		backButton.setVisibility(View.INVISIBLE);
	}

	final void loadUserInfo() {
		// context is assigned in onCreate before setupViews calls this method. A cached background
		// is shown at once, and fresh info is requested in both branches.
		FriendsUserInfo cachedUserInfo = FriendsService.getFriendUserInfo(
				context, LoginUserHolder.getCurrentUser().getUid());
		if (cachedUserInfo == null) {
			requestUserInfo();

		} else {
			imageLoader.displayImage(cachedUserInfo.getWeiboBg(), bgLayout, false);
			requestUserInfo();
		}
	}

	private void loadDynamics() {
		cachedDynamics.clear();
		// Reads cached page 1 with an empty keyword; the progress indicator appears only when
		// nothing is cached, and message 5 is posted either way.
		cachedDynamics = FriendsService.getDynamicsByKeyword(this, 1, "", 0);

		if (cachedDynamics == null || cachedDynamics.size() == 0)
			AppUtils.showSmallProgress(context, "加载数据中,请稍后...");

		handler.sendEmptyMessage(5);
	}

	final void nextPage() {
		// Increments before requesting, for example from 0 to 1 on the first call; refreshing is
		// set here and is not reset in this class.
		page++;
		refreshing = true;

		requestWeiboList(page);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_list);
		context = this;
		// Publishes this instance in a global field so other code can reach it.
		AppConfig.friendsActivity = this;
		// Registered before the views are built; onReceiveBroadcast handles the delivered intents.
		registerBroadcast();

		findViews();

		initHeadView();

		setupViews();
		loadDynamics();
		firstLoad = true;
		nextPage();

	}

	private void updateWeiboBg() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken()); // 用户token
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret()); // token密钥

		// Uploads a fixed file under external storage, which must already exist at that path.
		params.put("pic", Environment.getExternalStorageDirectory() + "/renmai/Filedata.jpg");

		sendPostRequest("Weibo/updateWeiboBg/", params, RequestType.Weibo_updateWeiboBg);
	}

	private void requestUserInfo() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken()); // 用户token
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret()); // token密钥

		params.put("uid", LoginUserHolder.getCurrentUser().getUid()); // 用户ID

		sendGetRequest("Weibo/getUserInfo/", params, RequestType.Weibo_getUserInfo);
	}

	private void requestPushCount() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken()); // 用户token
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret()); // token密钥

		sendPostRequest("Notify/getNotifyCount/", params, RequestType.GETPUSHNUMBLE);
	}

	final void loadRemindCount() {
		pushNumble = PushNumbleDao.getPushNumble(this);
		if (pushNumble != null) {
			commentCount = pushNumble.getWeibo_comment();
			// New comments are fetched only when the stored comment count is non-zero.
			if (commentCount != 0) {
				initProgressDialog();
			}
		}
	}

	/**
	 * Receive comment from other user
	 */
	public void initProgressDialog() {

		RequestParams params = new RequestParams();

		params.put("token", LoginUserHolder.getCurrentUser().getToken()); // 用户token
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret()); // token密钥

		// The reply goes to FriendsWebCallback rather than onResponse, which is why the
		// Weibo_getNewComment branch there does nothing.
		RequestDispatcher.startRequest("Weibo/getNewComments/", params, "GET",
				new FriendsWebCallback(this, this.context));
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		try {
			JSONObject object = new JSONObject(response);
			// A "success" value other than 1 posts message 2, preceded by message 6 for the weibo
			// list; a JSON error also posts 2.
			if (object.getInt("success") == 1) {
				if (requestType.equals(RequestType.GETWEIBOLIST)) {
					ArrayList tempdynamics = new ArrayList();
					FriendsList friendsList = FriendsParser
							.parseFriendsList(response);

					cachedDynamics.clear();

					// Saves and rereads only within the server's page count. For example, with
					// totalPage 3 and page 4 nothing is saved and cachedDynamics stays empty, but
					// message 1 is still sent with friendsList.
					if (page <= friendsList.getTotalPage()) {
						FriendsService.saveDynamics(this, friendsList
								.getDynamics());

						cachedDynamics = FriendsService.getDynamicsByKeyword(
								this, page, "", 0);

					}

					Message message = new Message();
					message.what = 1;
					message.obj = friendsList;
					handler.sendMessage(message);

				} else if (requestType == RequestType.Weibo_updateWeiboBg) {
					Message message = new Message();
					message.what = 3;
					message.obj = FriendsParser.parseWeiboBg(response);
					handler.sendMessage(message);
				} else if (requestType == RequestType.Weibo_getUserInfo) {
					FriendsUserInfo userInfo = FriendsParser
							.parseUserInfo(response);
					// When no user info is parsed, no message is sent.
					if (userInfo != null) {
						Message message = new Message();
						message.what = 4;
						message.obj = userInfo;
						handler.sendMessage(message);
					}
				} else if (RequestType.Weibo_getNewComment == requestType) {

				} else if (requestType == RequestType.GETPUSHNUMBLE) {
					PushNumble newPushNumble = LoginUserParser
							.parsePushNumble(response);
					AppUtils.logDebugLabeled("long", "pushNumble", newPushNumble);
					if (newPushNumble != null) {
						// The new counts are saved before message 7 is sent.
						PushNumbleDao.savePushNumble(this.context, newPushNumble);

						handler.sendEmptyMessage(7);
					}
				}
			} else {
				if (requestType.equals(RequestType.GETWEIBOLIST))
					handler.sendEmptyMessage(6);
				handler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			e.printStackTrace();

			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(int code, RequestType requestType) {
		handler.sendEmptyMessage(2);
	}

	@Override
	protected void onReceiveBroadcast(Intent intent) {

		String str = intent.getStringExtra("type");
		if ("comment".equals(str)) {
			// This walks the shared AppConfig.dynamicList, not this activity's dynamics
			// Vector. Each match gets its own clone, and the adapter is notified once per match.
			for (FriendsDynamic dynamic : (Vector<FriendsDynamic>) AppConfig.dynamicList) {
				if (dynamic.getWeiboId() == WeiboNotifyCallback.comment
						.getWeiboId()) {
					FriendsComment comment = (FriendsComment) WeiboNotifyCallback.comment
							.clone();
					dynamic.getComments().add(comment);
					AppConfig.dynamicAdapter.notifyDataSetChanged();
				}
			}
		} else if ("favor".equals(str)) {
			// Broadcast types other than comment and favor are ignored.
			for (FriendsDynamic dynamic : (Vector<FriendsDynamic>) AppConfig.dynamicList) {
				if (dynamic.getWeiboId() == WeiboNotifyCallback.favor
						.getWeiboId()) {
					FriendsFavor favor = (FriendsFavor) WeiboNotifyCallback.favor
							.clone();
					dynamic.getFavors().add(favor);
					AppConfig.dynamicAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_more_btn:
			AppUtils.startActivityPlain(this,
					FriendsDynamicReleaseActivity.class);
			// getParent() is null unless this activity is embedded in another, so the transition
			// depends on running inside a parent activity.
			getParent().overridePendingTransition(R.anim.push_up_in,
					R.anim.push_up);
			break;
		case R.id.dynamic_back_l:

			AppUtils.startActivityPlain((Activity) context,
					FriendsChangePhotoBgActivity.class);
			break;
		case R.id.dynamic_my_avatar:
			Bundle bundle = new Bundle();
			bundle.putString("name", LoginUserHolder.getCurrentUser().getUname());
			bundle.putString("avatar", LoginUserHolder.getCurrentUser().getBigimg());
			bundle.putInt("uid", LoginUserHolder.getCurrentUser().getUid());
			AppUtils.startActivityWithBundle((Activity) context,
					FriendsPhotos.class, bundle);
			break;
		case R.id.dynamic_remind_l:
			AppUtils.startActivityPlain((Activity) context,
					FriendsMessageActivity.class);
			// Needs pushNumble to be non-null, as loaded by loadRemindCount; the counts are zeroed
			// and saved, and the reminder is hidden.
			pushNumble.setWeibo_comment(0);
			pushNumble.setWeibo_favor(0);
			PushNumbleDao.insertPushNumble(context, pushNumble);
			remindLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (needUpdateBg) {
			updateWeiboBg();
			needUpdateBg = false;
		}

		// Runs on every resume; the reply is saved and answered with message 7.
		requestPushCount();
	}
}
