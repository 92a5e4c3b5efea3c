/*
 * Shows only the current user's posts in one group, as the second child of GroupDynamicActivity.
 * Server requests use type myGroupSay, and cached reads filter FriendsService by the current uid
 * as well as the group id. The rest of the flow runs as in the all-posts screen. Cached page 1 is
 * shown first, then loadNextPage runs, and onResponse saves each received page and posts numbered
 * messages to GroupDynamicMineHandler. dynamicmine and the adapter are shared through AppConfig on
 * resume, which makes this screen the target of comment and favor broadcasts while it is the last
 * one resumed.
 */
package com.valrivex.ui.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valrivex.ui.adapter.FriendsListAdapter;
import com.valrivex.ui.dynamic.FriendsChangePhotoBgActivity;
import com.valrivex.ui.dynamic.FriendsDynamicReleaseActivity;
import com.valrivex.ui.dynamic.FriendsMessageActivity;
import com.valrivex.ui.dynamic.FriendsPhotos;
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
public class GroupDynamicMine extends BaseActivity {

	RTPullListView1 listView;
	FriendsListAdapter adapter;

	ImageLoader imageLoader;
	ImageView avatarView, fromAvatarView;
	TextView unameView, remindNumView;
	int commentCount;
	Context context;
	LinearLayout remindLayout;
	RelativeLayout backLayout;
	boolean loading, initDone;
	PushNumble pushNumble;

	/**
	 * Stays 0 until onCreate's loadNextPage raises it to 1 before the first request.
	 */
	int page = 0;

	private int groupId;
	/**
	 * Backs the adapter created in initViews and is the list onResume publishes to AppConfig.
	 */
	Vector dynamicmine = new Vector();
	/**
	 * Holds cached rows of the user's own posts for the current page; it is reassigned whenever
	 * FriendsService is read.
	 */
	@SuppressWarnings("rawtypes")
	List localDynamics = new ArrayList();

	/**
	 * The request's p comes from the page field, which loadNextPage sets first; the reply arrives
	 * in onResponse as GETWEIBOLIST.
	 */
	void loadPage(int p) {
		RequestParams rParams = new RequestParams();
		rParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		rParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		rParams.put("type", "myGroupSay");
		rParams.put("group_id", groupId);
		rParams.put("p", page);
		GroupDynamicMine.this.sendGetRequest("Weibo/getWeiboList/", rParams, RequestType.GETWEIBOLIST);
	}

	private void initViews() {
		imageLoader = new ImageLoader(this);
		// Passes "mine" where the all-posts screen passes "all".
		adapter = new FriendsListAdapter(this, dynamicmine, "mine");
		LayoutInflater inflater = LayoutInflater.from(this);
		listView = (RTPullListView1) findViewById(R.id.friends_listview);
		Log.d(AppConfig.tag, "pullListView:" + listView);
		View friends_head = inflater.inflate(R.layout.friends_head, null);
		listView.addHeaderView(friends_head);

		listView.setHeaderDividersEnabled(false);

		listView.setAdapter(adapter);

		// These views belong to the inflated header, so they are looked up on friends_head rather
		// than the activity.
		avatarView = (ImageView) friends_head.findViewById(R.id.dynamic_my_avatar);
		unameView = (TextView) friends_head.findViewById(R.id.dynamic_list_my_uname);
		backLayout = (RelativeLayout) friends_head.findViewById(R.id.dynamic_back_l);
		remindLayout = (LinearLayout) friends_head.findViewById(R.id.dynamic_remind_l);
		fromAvatarView = (ImageView) friends_head.findViewById(R.id.dynamic_from_avatar);
		remindNumView = (TextView) friends_head.findViewById(R.id.dynamic_remind_num);
	}

	private void initHeader() {
		moreButton.setText("发布");
		moreButton.setOnClickListener(this);
		imageLoader.displayImage(LoginUserHolder.getCurrentUser().getBigimg(), avatarView, false);

		// Unlike the all-posts screen, only the background area gets this click listener here; the
		// avatar and name views get none.
		backLayout.setOnClickListener(this);

		unameView.setText(LoginUserHolder.getCurrentUser().getUname());
		titleView.setText("人脉动态");
		listView.setonRefreshListener(new GroupDynamicMineListener(this));
		backButton.setVisibility(View.INVISIBLE);
	}

	private void loadLocalData() {
		localDynamics.clear();
		// Reads cached page 1 of posts by the current uid in this group; the progress indicator
		// shows only when that is null or empty, and message 5 follows either way.
		localDynamics = FriendsService.getDynamicsByFilter(context, LoginUserHolder.getCurrentUser().getUid(), 1, "group", groupId);
		if (localDynamics == null || localDynamics.size() == 0) {
			AppUtils.showSmallProgress(context, "加载数据中,请稍后...");
		}
		handler.sendEmptyMessage(5);
	}

	@Override
	public void onError(int flag, RequestType requestType) {
		// Every failure reported here reaches the handler as message 2.
		handler.sendEmptyMessage(2);
	}

	public Handler handler = new GroupDynamicMineHandler(this);

	/**
	 * 处理通知
	 */
	@Override
	protected void onReceiveBroadcast(Intent intent) {
		// type selects which static notification from WeiboNotifyCallback is copied; any other
		// type is ignored.
		String type = intent.getStringExtra("type");
		if ("comment".equals(type)) {
			// onResume publishes this list, so comments and favors land in this screen's list.
			// Each matching dynamic gets its own clone.
			for (FriendsDynamic dynamic : (Vector<FriendsDynamic>) AppConfig.dynamicList) {
				if (dynamic.getWeiboId() == WeiboNotifyCallback.comment.getWeiboId()) {
					FriendsComment comment = (FriendsComment) WeiboNotifyCallback.comment.clone();
					dynamic.getComments().add(comment);
					AppConfig.dynamicAdapter.notifyDataSetChanged();
				}
			}
		} else if ("favor".equals(type)) {
			// Favors are matched by post id like comments, refreshing the shared adapter after
			// each match.
			for (FriendsDynamic dynamic : (Vector<FriendsDynamic>) AppConfig.dynamicList) {
				if (dynamic.getWeiboId() == WeiboNotifyCallback.favor.getWeiboId()) {
					FriendsFavor favor = (FriendsFavor) WeiboNotifyCallback.favor.clone();
					dynamic.getFavors().add(favor);
					AppConfig.dynamicAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onResponse(String resultData, RequestType requestType) {
		try {
			JSONObject jsonObject = new JSONObject(resultData);
			// A reply without a success field throws JSONException and ends as message 2.
			int result = jsonObject.getInt("success");
			if (result == 1) {
				if (requestType.equals(RequestType.GETWEIBOLIST)) {
					List newDynamics = new ArrayList();
					FriendsList dynamicsList = FriendsParser.parseFriendsList(resultData);
					// localDynamics must be non-null here, as clear() is called on it directly.
					localDynamics.clear();
					// With a total of 4 pages, a reply for page 5 saves nothing and leaves
					// localDynamics empty, yet message 1 is still sent.
					if (page <= dynamicsList.getTotalPage()) {
						FriendsService.saveDynamics(this, dynamicsList.getDynamics());
						// Uses the same uid and group filter as loadLocalData, but for the current
						// page.
						localDynamics = FriendsService.getDynamicsByFilter(context, LoginUserHolder.getCurrentUser().getUid(), page, "group", groupId);
					}
					Message msg = new Message();
					msg.what = 1;
					msg.obj = dynamicsList;

					handler.sendMessage(msg);
				} else if (requestType == RequestType.Weibo_updateWeiboBg) {
					Message msg = new Message();
					msg.what = 3;
					msg.obj = FriendsParser.parseWeiboBg(resultData);
					handler.sendMessage(msg);
				} else if (requestType == RequestType.Weibo_getUserInfo) {
					FriendsUserInfo friendsUserInfo = FriendsParser.parseUserInfo(resultData);
					if (friendsUserInfo != null) {
						Message msg = new Message();
						msg.what = 4;
						msg.obj = friendsUserInfo;
						handler.sendMessage(msg);
					}
				} else if (RequestType.Weibo_getNewComment != requestType && requestType == RequestType.GETPUSHNUMBLE) {
					PushNumble numble = LoginUserParser.parsePushNumble(resultData);
					AppUtils.logDebugLabeled("long", "pushNumble", numble);
					if (numble != null) {
						PushNumbleDao.savePushNumble(context, numble);

						handler.sendEmptyMessage(7);
					}
				}
			} else {
				// A failed list request posts message 6 before message 2; other failures post only
				// message 2.
				if (requestType.equals(RequestType.GETWEIBOLIST)) {
					handler.sendEmptyMessage(6);
				}
				handler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Starts the Weibo/getNewComments/ request with the current user's credentials; its reply goes
	 * to GroupDynamicMineWebCallback.
	 */
	public void initProgressDialog() {
		RequestParams rParams = new RequestParams();
		rParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		rParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		/** 长连接获取最新的评论或赞的请求 */
		RequestDispatcher.startRequest("Weibo/getNewComments/", rParams, "GET", new GroupDynamicMineWebCallback(GroupDynamicMine.this, context));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_more_btn:
			AppUtils.startActivityPlain(this, FriendsDynamicReleaseActivity.class);
			// The transition is applied on the host through getParent(), since this activity is
			// embedded.
			getParent().overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
			break;
		case R.id.dynamic_back_l:
			AppUtils.startActivityPlain((Activity) context, FriendsChangePhotoBgActivity.class);
			break;
		// Opens the current user's photos with their name, avatar and uid.
		case R.id.dynamic_my_avatar:
			Bundle extras = new Bundle();
			extras.putString("name", LoginUserHolder.getCurrentUser().getUname());
			extras.putString("avatar", LoginUserHolder.getCurrentUser().getBigimg());
			extras.putInt("uid", LoginUserHolder.getCurrentUser().getUid());
			AppUtils.startActivityWithBundle((Activity) context, FriendsPhotos.class, extras);
			break;
		case R.id.dynamic_remind_l:
			AppUtils.startActivityPlain((Activity) context, FriendsMessageActivity.class);
			// pushNumble must already be loaded by loadPushNumble; both counts are zeroed, stored,
			// and the reminder row hidden.
			pushNumble.setWeibo_comment(0);
			pushNumble.setWeibo_favor(0);
			PushNumbleDao.insertPushNumble(context, pushNumble);
			remindLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	final void loadPushNumble() {
		pushNumble = PushNumbleDao.getPushNumble(this);
		if (pushNumble != null) {
			commentCount = pushNumble.getWeibo_comment();
			// A stored comment count of 0 starts no request, whatever the favor count.
			if (commentCount != 0) {
				initProgressDialog();
			}
		}
	}

	final void loadNextPage() {
		// Incremented before loadPage reads it, so the first call requests page 1 and the next
		// page 2.
		page++;
		loading = true;
		loadPage(page);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_list);
		View view = findViewById(R.id.common_head);
		view.setVisibility(View.GONE);
		context = this;
		AppConfig.currentActivity = this;
		// getExtras returns null without launch extras; the host's startSubActivity always
		// supplies gid.
		groupId = getIntent().getExtras().getInt("gid");
		registerBroadcast();
		initViews();
		initHeadView();
		initHeader();
		// Runs before loadNextPage so cached rows are read before the page 1 reply replaces
		// localDynamics.
		loadLocalData();
		initDone = true;
		loadNextPage();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Switching to this tab resumes it, so AppConfig then points at dynamicmine and this
		// adapter until another feed screen resumes.
		AppConfig.dynamicList = dynamicmine;
		AppConfig.dynamicAdapter = adapter;
	}

}
