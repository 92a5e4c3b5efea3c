/*
 * Shows one user's posts inside one group as a pull-to-refresh list whose header holds that user's
 * avatar and name, taking the group id, user id, name and avatar from the launching intent.
 * onCreate first fills the list from the local store, filtered by user and group, and then asks
 * the server for pages one at a time. Each list response is saved locally and read back for the
 * current page. Results and failures are handed to GroupDynamicPersonalHandler as numbered
 * messages, and the handler and the refresh listener both keep a reference to this activity.
 * Comment and favor broadcasts add copies of the newly parsed item to the matching posts in the
 * shared AppConfig.friendsDynamics collection.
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
public class GroupDynamicPersonal extends BaseActivity {
	
	/**
	 * Page counter starting at 0; loadNextPage increments before requesting, so the first request
	 * asks for page 1, and onResponse compares it with the server's total page count.
	 */
	int page = 0;
	/**
	 * Filled from the stored PushNumble's weibo_comment count; any nonzero value starts a request
	 * for new comments.
	 */
	int commentCount;
	
	private int groupId;  // 圈子id
	private int userId;		// 用户id
	private String userName;
	private String avatarUrl;
	
	ImageLoader imageLoader;
	RTPullListView1 pullListView;
	FriendsListAdapter adapter;
	
	//---------Header starts 
	ImageView headImage;
	TextView nameView;
	/**
	 * Set true in onCreate only after views, header and local data are in place, just before the
	 * first network request.
	 */
	boolean initialized;
	
	//热点提示
	LinearLayout remindLayout;
	ImageView fromAvatar;
	TextView remindNum;
	
	/**
	 * This exact Vector instance is given to FriendsListAdapter in initViews, so assigning a new
	 * Vector to the field would leave the adapter holding the old one.
	 */
	Vector dynamics = new Vector();
	/**
	 * Rows read back from the local store; loadLocalDynamics and onResponse assign a new list to
	 * it, so clear() only empties the previous list object.
	 */
	List dynamicList = new ArrayList();
	
	PushNumble pushNumble;
	/**
	 * Set true on every loadNextPage call.
	 */
	boolean loadingMore;
	
	/**
	 * Receives 5 after the local load, 1 with the parsed FriendsList, 2 on any failure, 3 with a
	 * parsed background, 4 with user info, 6 when a list request fails and 7 after push counts are
	 * stored.
	 */
	public Handler handler = new GroupDynamicPersonalHandler(this);
	
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 布局对象
		this.setContentView(R.layout.friends_list);
		context = this;
		AppConfig.currentActivity = this;
		
		// Requires the launching intent to carry extras; a missing int key reads as 0 and a
		// missing string key as null.
		Bundle extras = this.getIntent().getExtras();
		groupId = extras.getInt("gid");
		userName = extras.getString("name");
		avatarUrl = extras.getString("avatar");
		userId = extras.getInt("uid");
		
		registerBroadcast();
		
		// 控件对象
		initViews();
		initHeadView();
		
		bindHeader();
		// Local rows are queued for display before the network request, so cached posts can appear
		// before the server answers.
		loadLocalDynamics();
		
		initialized = true;
		
		loadNextPage(); 
	}
	
	/**
	 * 初始化控件对象
	 */
	private void initViews(){
		imageLoader = new ImageLoader(this);
		
		adapter = new FriendsListAdapter(this, dynamics, "personal");
		
		LayoutInflater flater = LayoutInflater.from(this);
		
		pullListView = (RTPullListView1)findViewById(R.id.friends_listview);
		Log.d(AppConfig.TAG, "pullListView:"+pullListView);
		
		View headView = flater.inflate(R.layout.group_person_dynamic_head, null);
		// The header is added before setAdapter, which older ListView versions require.
		pullListView.addHeaderView(headView, null, true);
		pullListView.setHeaderDividersEnabled(true);
		pullListView.setAdapter(adapter);
		
		//---------Header starts 
		headImage = (ImageView)headView.findViewById(R.id.user_view_head);
		nameView = (TextView)headView.findViewById(R.id.user_view_name);
		
		//热点提示
		remindLayout = (LinearLayout) headView.findViewById(R.id.dynamic_remind_l);
		fromAvatar = (ImageView) headView.findViewById(R.id.dynamic_from_avatar);
		remindNum = (TextView) headView.findViewById(R.id.dynamic_remind_num);
	}
	
	/**
	 * 设置标题栏和头部控件
	 */
	private void bindHeader(){
		// backButton, moreButton and titleView come from BaseActivity, and their clicks reach
		// onClick here.
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		moreButton.setText("发布");
		moreButton.setOnClickListener(this);
		// The publish button is wired but hidden, so the release screen cannot be opened from here
		// while it stays GONE.
		moreButton.setVisibility(View.GONE);
		
		// The default avatar is set as the background, so it stays behind whatever image the
		// loader places on the view.
		headImage.setBackgroundResource(R.drawable.default_avatar);
		imageLoader.displayImage(avatarUrl, headImage, false);
		nameView.setText(userName);
		titleView.setText(userName+"的圈子动态");
		
		pullListView.setonRefreshListener(new GroupDynamicPersonalListener(this));
	}
	
	/**
	 * 加载本地动态
	 */
	private void loadLocalDynamics(){
		dynamicList.clear();
		// Asks for page 1 of "group" posts by this user in this group; a null or empty result
		// shows a small progress indicator, because nothing can be listed until the server
		// replies.
		dynamicList = FriendsService.getDynamicsByFilter(context, userId, 1, "group", groupId);
		if(dynamicList == null || dynamicList.size() == 0){
			AppUtils.showSmallProgress(context, "加载数据中,请稍后...");
		}
		// Sent in every case, including when the local query found nothing.
		handler.sendEmptyMessage(5);
	}
	
	/**
	 * 加载下一页
	 */
	final void loadNextPage(){
		page++;
		loadingMore = true;
		loadPage(page);
	}
	
	/**
	 * 获取一页网络数据
	 * @param pageIndex
	 */
	void loadPage(int pageIndex){
		RequestParams params = new RequestParams();
		// A logged-in user is required, because getCurrentUser() is dereferenced directly.
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("type", "userGroupSay");
		params.put("group_id", groupId);
		params.put("uid", userId);
		params.put("p", page);
		sendGetRequest("Weibo/getWeiboList/", params, RequestType.GETWEIBOLIST);
	}
	
	/**
	 * 检查是否有热点提示
	 */
	final void checkNotifications(){
		// With no stored record nothing happens; with a record, only a nonzero comment count
		// triggers the new-comments request.
		pushNumble = PushNumbleDao.getPushNumble(this);
		if(pushNumble != null){
			commentCount = pushNumble.getWeibo_comment();
			if(commentCount != 0){
				initProgressDialog();
			}
		}
	}
	
	@Override
	protected void onReceiveBroadcast(Intent intent) {
		// Only "comment" and "favor" broadcasts are handled, and any other type is ignored.
		String type = intent.getStringExtra("type");
		if ("comment".equals(type)) {
			for (FriendsDynamic d : (Vector<FriendsDynamic>) AppConfig.friendsDynamics) {
				if (d.getWeiboId() == WeiboNotifyCallback.comment.getWeiboId()) { // 找到解析成功的那条动态id
					// Each matching post gets its own clone, and every match is updated, not just
					// the first, with a refresh after each one.
					FriendsComment comment = (FriendsComment) WeiboNotifyCallback.comment
							.clone();
					d.getComments().add(comment);
					AppConfig.friendsAdapter.notifyDataSetChanged();
				}
			}
		} else if ("favor".equals(type)) {
			for (FriendsDynamic d : (Vector<FriendsDynamic>) AppConfig.friendsDynamics) {
				if (d.getWeiboId() == WeiboNotifyCallback.favor.getWeiboId()) { // 找到解析成功的那条动态id
					FriendsFavor favor = (FriendsFavor) WeiboNotifyCallback.favor.clone();
					d.getFavors().add(favor);
					AppConfig.friendsAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	@Override
	public void onError(int code, RequestType requestType) {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onResponse(String responseText, RequestType requestType) {
		RequestType requestType1 = requestType;
		
		try {
			JSONObject returnObject = new JSONObject(responseText);
			// A missing or non-numeric "success" makes getInt throw, and the catch below turns
			// that into message 2.
			if ((returnObject.getInt("success") == 1)) {
				if (requestType1.equals(RequestType.GETWEIBOLIST)) {
					FriendsList friendsList;
					List friendsDynamicsList = new ArrayList();
					
					friendsList = FriendsParser.parseFriendsList(responseText);
					if (dynamicList == null) {
						dynamicList = new ArrayList();
					}
					dynamicList.clear();
					// Saves and re-reads only while the page is in range; with totalPage 3 and
					// page 4, nothing is saved and dynamicList stays empty, but the FriendsList is
					// still sent as message 1.
					if(page <= friendsList.getTotalPage()){
						FriendsService.saveDynamics(this, friendsList.getDynamics());
						// Rows shown come from the local store after saving, filtered by user,
						// page and group, rather than straight from the parse result.
						dynamicList = FriendsService.getDynamicsByFilter(context, userId, page, "group", groupId);
					}
					
					Message msgData = new Message();
					msgData.what = 1;
					msgData.obj = friendsList;
					handler.sendMessage(msgData);
					
				} else if (requestType1 == RequestType.Weibo_updateWeiboBg) {
					Message msgData = new Message();
					msgData.what = 3;
					msgData.obj = FriendsParser.parseWeiboBg(responseText);
					handler.sendMessage(msgData);
					return;
				} else if (requestType1 == RequestType.Weibo_getUserInfo) {
					FriendsUserInfo userInfo = FriendsParser.parseUserInfo(responseText);
					if (userInfo != null) {
						Message msgData = new Message();
						msgData.what = 4;
						msgData.obj = userInfo;
						handler.sendMessage(msgData);
					}
					return;
				} else if (RequestType.Weibo_getNewComment == requestType1) {
					// return for now.
					return;
				} else if (requestType1 == RequestType.GETPUSHNUMBLE) {
					// This local variable shadows the field, so the field is not updated; the
					// counts are stored through the DAO before message 7 is sent.
					PushNumble pushNumble = LoginUserParser.parsePushNumble(responseText);
					AppUtils.logDebugLabeled("long", "pushNumble", pushNumble);
					if (pushNumble != null) {
						PushNumbleDao.savePushNumble(context, pushNumble);
						handler.sendEmptyMessage(7);
					}
					return;
				}
			} else {
				// 出错
				if (requestType1.equals(RequestType.GETWEIBOLIST)) {
					handler.sendEmptyMessage(6);
				}
				handler.sendEmptyMessage(2);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}
	
	
	/**
	 * 初始化热点评论
	 */
	public void initProgressDialog(){
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		RequestDispatcher.startRequest("Weibo/getNewComments/", params, "GET", new GroupDynamicPersonalWebCallback(this, context));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) { 
		super.onClick(v); 
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;
		case R.id.renmai_my_more_btn:
			AppUtils.startActivityPlain(this, FriendsDynamicReleaseActivity.class);
			// The transition is applied on the parent activity, so this branch expects to run
			// inside a hosting parent.
			getParent().overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
			break;
		case R.id.dynamic_back_l:
			AppUtils.startActivityPlain((Activity)context, FriendsChangePhotoBgActivity.class);
			break;
		case R.id.dynamic_my_avatar:
			// Opens the photos of the logged-in user, not of the user this screen shows.
			Bundle bundle = new Bundle();
			bundle.putString("name", LoginUserHolder.getCurrentUser().getUname());
			bundle.putString("avatar", LoginUserHolder.getCurrentUser().getBigimg());
			bundle.putInt("uid", LoginUserHolder.getCurrentUser().getUid());
			AppUtils.startActivityWithBundle((Activity)context, FriendsPhotos.class, bundle);
			break;
		case R.id.dynamic_remind_l:
			AppUtils.startActivityPlain((Activity)context, FriendsMessageActivity.class);
			// Expects pushNumble to have been loaded by checkNotifications. Both counts are reset
			// and stored before the reminder is hidden.
			pushNumble.setWeibo_comment(0);
			pushNumble.setWeibo_favor(0);
			PushNumbleDao.insertPushNumble(context, pushNumble);
			remindLayout.setVisibility(View.GONE);
			break;
		}
	}
	
}
