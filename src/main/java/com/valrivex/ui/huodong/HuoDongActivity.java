/*
 * Hosts the events screen: one of three child screens (all, mine, friends) is embedded in a
 * container through the local activity manager, with a tab bar and a city-filter popup above it. A
 * tab click restyles the tabs with selectTab and swaps the embedded child. The city option opens
 * HuoDongCCActivity for a result. The returned name and id restart the all-events child with those
 * extras. The request builders choose an endpoint from tabType and cityId. onResponse then parses
 * the reply by RequestType, writes event rows through ActivityService, and posts message codes to
 * handler, sharing huoDongList, request, loading and firstLoad across these steps.
 */
package com.valrivex.ui.huodong;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.Adv;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.dao2.ActivityService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.ActivityAdapter;
import com.valrivex.ui.adapter.ActivityRenmaiAdapter;
import com.valrivex.ui.business.BusinessActivity;
import com.valrivex.ui.group.GroupRecommendActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.SharedPrefsUtil;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoDongActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Request code for the city picker started from the popup's city button; onActivityResult acts
	 * only on results that carry this code.
	 */
	private final int REQUEST_CITY=200;
	
	/**
	 * Posted to handler by onError, by handleRequestError and when a reply fails to parse as JSON.
	 */
	private final int MSG_ERROR = 5;
	private final int TYPE_NONE=0;
	private final int MSG_FRIEND_LOADED=6;
	/**
	 * Tab numbers compared against tabType; TYPE_ALL selects the all or city requests, TYPE_MY the
	 * cached own events, TYPE_FRIEND the friends endpoint.
	 */
	private final int TYPE_CITY=2;
	private final int TYPE_ALL=1;
	private final int TYPE_MY=2;
	private final int TYPE_FRIEND=3;
	/**
	 * Type tags written onto each HuoDong before it is stored, and used as the key when reading
	 * the cache back from ActivityService.
	 */
	private final String TYPE_ALL_KEY="all";
	private final String TYPE_MY_KEY="my";
	private final String TYPE_FRIEND_KEY="friend";
	//活动的tab类型,初始为所有
	//1代表所有，2代表我的，3代表朋友
	int tabType=1;
	/**
	 * Zero means no city filter; any other value switches all-events loading to the city request,
	 * and it is set from the picker result.
	 */
	int cityId;
	String keyword;
	boolean isRefreshing;
	private RenmaiApp app;
	private Button cityButton;
	private Button allButton;
	private Button cancelButton;
	private PopupWindow cityPopup;
	private RelativeLayout cityOptionView;
	/** 活动的适配器*/
	ActivityAdapter contentAdapter;
	/** 搜索框*/
	EditText searchEdit;
	/**
	 * The three tab views in the order all, mine, friends; selectTab walks this list, and
	 * onDestroy drops it.
	 */
	private ArrayList tabs;
	private TextView spinnerView;
	
	ArrayList typeList;
	private TextView returnButton;	//返回按建
	String tag = "HuoDongActivity";
	/**
	 * Page sent by requestPagedCity; requestPage takes its own page argument for the other
	 * branches.
	 */
	int page = 1;	//	页号
	/** 全部标签 */
	private TextView allTab;
	/** 我的标签 */
	private TextView myTab;
	/** 好友的标签 */
	private TextView friendTab;
	/** 子页面的容器 */
	private LinearLayout container;
	/** imageLoader */
	private ImageLoader imageLoader;
	/*活动广告部分*/
	private ImageView advImageView;
	private ImageView advImage;
	private Adv adv;
	private FrameLayout advLayout;
	/**
	 * Filled in initProgressDialog; both switchTo methods use it, so they only work after that
	 * runs.
	 */
	private LocalActivityManager localActivityManager = null;
	/** 其他标签的标题 */
	private TextView elseTitle;
	/** 活动列表数据 */
	ArrayList huoDongList;
	/**
	 * Created empty in initProgressDialog.
	 */
	ArrayList cachedList;
	ArrayList friendHuoDongList;
	/** 城市标签的标题 */
	private RelativeLayout cityTitleLayout;
	ActivityRenmaiAdapter listAdapter;
	/** 请求参数 */
	private RequestParams request;
	/** 是否正在加载 */
	private boolean loading;
	/** 是否第一次加载，第一次加载时将数据存入数据库 */
	boolean firstLoad = true;
	/**
	 * Receives the numeric message codes posted by onResponse, onError and loadMyHuoDong.
	 */
	Handler handler = new HuoDongActivityHandler(this);
	AbsListView.OnScrollListener scrollListener = new HuoDongActivityScrollListener(this);
	
	/**
	 * 点击tab后，将tab背景颜色改变，文字颜色改变
	 * 
	 * @param view 点中的tab
	 */
	private void selectTab(View view) {
		// The view must be a TextView, as are all entries in tabs.
		TextView tv = (TextView) view;
		tv.setBackgroundResource(R.drawable.bg_l);
		tv.setTextColor(getResources().getColor(R.color.huodong_selectedcolor));

		for (int i = 0; i < tabs.size(); i++) {
			// Identity comparison keeps the clicked tab's style; background resource 0 clears the
			// drawable on the others.
			if (tabs.get(i) != view) {
				((TextView) tabs.get(i)).setBackgroundResource(0);
				((TextView) tabs.get(i)).setTextColor(getResources().getColor(R.color.huodong_commoncolor));
			}
		}
		
		
	}
	
	/**
	 * 广告页面对于不同模块的跳转<br>
	 * 内部 网页<br>
	 * 其他 活动、商家、小组、用户
	 * @param adv 广告对象
	 */
	private void handleAdvClick(Adv adv){
		// A null adv is ignored.
		if(adv!=null){
			final String module = adv.getModule();
			//如果广告是访问系统浏览器
			if("".equals(module)){
				Intent intent = new Intent();        
			    intent.setAction("android.intent.action.VIEW");    
			    Uri content_url = Uri.parse(adv.getUrl());   
			    intent.setData(content_url);  
			   startActivity(intent);
			}
			//从动态页面点击跳转到其他模块
			if("event".equals(module)){
				AppUtils.startActivityPlain(HuoDongActivity.this, HuoDongActivity.class);
			}else if("business".equals(module)){
				AppUtils.startActivityPlain(HuoDongActivity.this, BusinessActivity.class);
			}else if("group".equals(module)){
				AppUtils.startActivityPlain(HuoDongActivity.this, GroupRecommendActivity.class);
			}else if("user".equals(module)){
				
			}
			
		}
	}
	/**
	 * 接口方法<br>
	 * 请求失败时通知handler
	 */
	@Override
	public void onError(int error, RequestType requestType) {
		// Every failure posts the same code, whatever the request type.
		handler.sendEmptyMessage(MSG_ERROR);
	}
	
	/**
	 * 加载所有活动
	 * @param lastId
	 */
	private void loadAllHuoDong(String lastId){
		
		AppUtils.logDebug(tag, "getListInfoAll");
		request = new RequestParams();
		request.put("token", LoginUserHolder.getCurrentUser().getToken());
		request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		request.put("keyword","NA");
		
		// A null or empty lastId sends the placeholder "NA", the value these requests use for any
		// absent field; for example loadAllHuoDong("") sends keyword=NA and idArr=NA.
		if(!"".equals(lastId) && lastId!=null){
			request.put("idArr",lastId);
			AppUtils.logDebug(tag, "idarr"+lastId);
		}else {
			request.put("idArr","NA");
		}
		AppUtils.logDebug(tag, request.toString());
		sendGetRequest(AppConfig.eventUrl, request, RequestType.EVENT_GETALL);
	}
	
	/**
	 * 加载一个activity某模块
	 * @param content activity序号
	 * @param intent  activity意图
	 */
	private void switchToIntent(String content, Intent intent) {
		// Clearing first leaves only the newly started child's decor view in the container; the
		// string names the child in the local activity manager.
		container.removeAllViews();
		container.addView(localActivityManager.startActivity(content, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) // FLAG_ACTIVITY_CLEAR_TOP：栈中已有相同的Activity时清除其上的Activity
				.getDecorView());
	}
	
	/**
	 * Same as switchToIntent but builds a plain intent; the ids used are "0" for all, "1" for mine
	 * and "2" for friends, and the city result also reuses "0".
	 */
	private void switchToActivity(String content, Class activityClass) {
		container.removeAllViews();
		container.addView(localActivityManager.startActivity(content, new Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) // FLAG_ACTIVITY_CLEAR_TOP：栈中已有相同的Activity时清除其上的Activity
				.getDecorView());
	}
	/**
	 * 同步自己的活动
	 * @param activities
	 */
	private void syncMyHuoDong(ArrayList activities){
		// Tagging as "my" first lets the later getActivities(TYPE_MY_KEY) read find these rows.
		setHuoDongType(activities, TYPE_MY_KEY);
		for(int i=0;i<activities.size();i++){			
			HuoDong huodong = (HuoDong) activities.get(i);
			// doevent chooses the database action: "add" inserts, "update" syncs, "del" deletes,
			// and any other value leaves the row untouched.
			if ("add".equals(huodong.getDoevent())) {
				ActivityService.insertActivity(HuoDongActivity.this, huodong);
				AppUtils.logDebug(tag, "add");
			}
			if ("update".equals(huodong.getDoevent())) {
				ActivityService.syncMyActivity(HuoDongActivity.this, huodong);
				AppUtils.logDebug(tag, "update");
			}
			if ("del".equals(huodong.getDoevent())) {
				ActivityService.deleteActivity(HuoDongActivity.this, huodong);
				AppUtils.logDebug(tag, "del");
			}
			
		}
		// The current timestamp is stored as "lastTime"; loadMyHuoDong sends it on the next load
		// whenever cached rows exist.
		SharedPrefsUtil.putSharedString(HuoDongActivity.this,
				SharedPrefsUtil.commonSharedName, "lastTime", // 存供服务器同步的时间戳
				AppUtils.currentTimestamp());
		loading = false;
	}
	
	/**
	 * 将日程数组修改为类型数据
	 * @param activities 
	 * @param type 日程数据类型
	 */
	private void setHuoDongType(ArrayList activities ,String type){
		// Changes the given objects in place; every element must be a HuoDong or the cast throws.
		for (Object object : activities) {
			HuoDong huodong=(HuoDong) object;
			huodong.setType(type);
		}
	}
	
	/**
	 * 保存活动到本地数据库
	 * @param activities
	 * @param type 活动数据类型
	 */
	private void saveAllHuoDong(ArrayList activities ,String type){
		// The type is set on every call, but the database is written only while firstLoad is true;
		// later pages are only tagged.
		setHuoDongType(activities, type);
		
		//第一次加载时替换本地缓存
		if(firstLoad){
			ArrayList existActivities = ActivityService.getActivities(this, TYPE_ALL_KEY);
			// Old "all" rows are removed before saving, so the cache keeps only the most recent
			// first-load result; both branches end up saving.
			if(existActivities!=null&&!existActivities.isEmpty()){
				ActivityService.deleteActivities(this, existActivities);
				AppUtils.logDebug(tag, "将之前活动删除后存入数据库");
				ActivityService.saveActivities(this, activities);
			}else{
				ActivityService.saveActivities(this, activities);
				AppUtils.logDebug(tag, "没有缓存将数据存入数据库");
				System.out.println(existActivities);
			}
		}
		loading = false;

	}
	
	/**
	 * 加载本类的活动
	 * @param keyword 查询关键字
	 * @param cityId 城市id
	 */
	private void requestRelativeCity(int cityId,String keyword){
		request = new RequestParams();
		request.put("token", LoginUserHolder.getCurrentUser().getToken());
		request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// Always requests page 1; for example (12, "") sends p=1, keyword=NA, cityId=12, and (0,
		// "x") sends cityId=NA.
		request.put("p", 1);
		
		if(keyword != null && !keyword.equals(""))
			request.put("keyword",keyword);
		else 
			request.put("keyword","NA");
		if(cityId != 0)
			request.put("cityId",cityId);
		else 
			request.put("cityId","NA");
		
		sendGetRequest(AppConfig.eventUrl, request, RequestType.EVENT_GETHUODONGRENLATIVECITY);
	}
	
	/**
	 * 用于加载当前城市的分页
	 * @param cityId
	 * @param keyword
	 */
	private void requestPagedCity(int cityId,String keyword){
		request = new RequestParams();
		request.put("token", LoginUserHolder.getCurrentUser().getToken());
		request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// Uses the field page rather than a parameter; it shares the request type of
		// requestRelativeCity, so onResponse handles both replies the same way.
		request.put("p", page);
		
		if(keyword != null && !keyword.equals(""))
			request.put("keyword",keyword);
		else 
			request.put("keyword","NA");
		if(cityId != 0)
			request.put("cityId",cityId);
		else 
			request.put("cityId","NA");
		
		sendGetRequest(AppConfig.eventUrl, request, RequestType.EVENT_GETHUODONGRENLATIVECITY);
	}
	
	private void handleRequestError(String response){
		try {
			// Posts MSG_ERROR and shows the server's "message" only when the reply is JSON with
			// that key; otherwise the JSONException is caught here and only its stack trace is
			// printed.
			responseJson = new JSONObject(response);
			String message = responseJson.getString("message");
			handler.sendEmptyMessage(MSG_ERROR);
			AppUtils.showToastOnLooper(HuoDongActivity.this, message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按当前的tab类型请求一页活动数据
	 * @param page 页号
	 * @param keyword 关键字
	 * @param cityId 城市id
	 */
	public void requestPage(int page, String keyword,int cityId) {
		// A local request object, so the request field is left as it was.
		RequestParams request = new RequestParams();
		request.put("token", LoginUserHolder.getCurrentUser().getToken());
		request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		request.put("p", page);
		
		if(keyword != null && !keyword.equals(""))
			request.put("keyword", keyword);
		else 
			request.put("keyword","NA");
		
		// Only the all and friends tabs send anything; with tabType set to TYPE_MY no request is
		// made.
		if(tabType==TYPE_ALL){
			// Tests the field cityId, while the else branch passes the cityId and keyword
			// arguments on; requestPagedCity then sends the field page, not this method's page.
			if(this.cityId==0){
				/**所有活动的分页由自己构造*/
				request.put("cityId","NA");
				request.put("idArr","NA");
				sendGetRequest(AppConfig.eventUrl, request, RequestType.EVENT_GETALL);
				AppUtils.logDebug(tag, "第"+page+"页");
			}
			/**用于加载当前城市的分页*/
			else{
				requestPagedCity(cityId, keyword);
			}
		}else if(tabType==TYPE_FRIEND){
			sendGetRequest(AppConfig.friendEventUrl, request, RequestType.EVENT_GETMYFRIENDEVENT);
		}
		// Runs even when no request was sent; from then on, all-events replies are no longer
		// written to the database.
		firstLoad=false;
	}

	/**
	 * 根据当前的tabtype判断用户选的是哪个模块，然后请求该模块的数据
	 * 1、如果选择所有，城市id为0时加载所有活动，否则加载同城活动
	 * 2、如果选择我的，加载自己的活动
	 * 3、如果选择朋友，加载朋友的活动
	 * @param keyword 关键字
	 * @param cityId	城市id
	 */
	public void loadByType(String keyword, int cityId) {
		//全部的情况
		if(tabType==TYPE_ALL){
			// Tests the cityId argument, not the field.
			if(cityId==0){
				loadAllHuoDong("");
			}else{
				//同城的情况，用cityId重新取数据
				requestRelativeCity(cityId,keyword);
				AppUtils.logDebug(tag, "getNewHuoDongList:getHuoDongRelativeCity");
			}
			
		}else if(tabType==TYPE_MY){
			loadMyHuoDong();
		}else if(tabType==TYPE_FRIEND){
			loadFriendHuoDong();
		}
	}
	

	/**
	 * 加载自己的日程数据
	 */
	private void loadMyHuoDong() {
		request = new RequestParams();//重新得到请求实例
		// The cache is read first: with rows present, message 2 is posted at once and only changes
		// since the stored lastTime are requested; with none, lastTime "0" is sent.
		huoDongList = ActivityService.getActivities(this,TYPE_MY_KEY);
		if(huoDongList!=null&&!huoDongList.isEmpty()){
			//直接加载缓存数据
			handler.sendEmptyMessage(2);
			request.put("token", LoginUserHolder.getCurrentUser().getToken());
			request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
			String lastTime = SharedPrefsUtil.getSharedString(
					this, SharedPrefsUtil.commonSharedName, "lastTime");
			request.put("lastTime",lastTime);
			sendGetRequest(AppConfig.myEventUrl, request, RequestType.EVENT_GETMYEVENT);
		}else{
			request.put("token", LoginUserHolder.getCurrentUser().getToken());
			request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
			request.put("lastTime","0");
			sendGetRequest(AppConfig.myEventUrl, request, RequestType.EVENT_GETMYEVENT);
		}
		
	}
	
	private void loadFriendHuoDong(){
		AppUtils.logDebug(tag, "getListInfoMyFriend");
		request = new RequestParams();
		request.put("token", LoginUserHolder.getCurrentUser().getToken());
		request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		request.put("p", 1);
		
		// Only a null keyword becomes "NA"; an empty string is sent as it is.
		if(keyword == null)
			request.put("keyword","NA");
		else
			request.put("keyword",keyword);
		sendGetRequest(AppConfig.friendEventUrl, request, RequestType.EVENT_GETMYFRIENDEVENT);

		// Cleared when the request is sent, not when its reply arrives.
		loading = false;
	}

	/**
	 * 接口的请求返回处理<br>
	 * 按请求类型解析数据并通知handler
	 */
	@Override
	public void onResponse(String response, RequestType requestType) {
		try {
			// Own events are parsed with their ctime, applied to the database, and then the whole
			// "my" list is reread so huoDongList holds the merged cache before message 0 is
			// posted.
			if (RequestType.EVENT_GETMYEVENT == requestType) {
				responseJson = new JSONObject(response);
				huoDongList = HuoDongParser.parseHuoDongListWithCtime(responseJson);
				
				System.out.println("tempHuoDongs:"+huoDongList);
				// A null parse result is treated as a server error reply.
				if (huoDongList == null) {
					handleRequestError(response);
				} else {
					
					syncMyHuoDong(huoDongList);
					huoDongList = ActivityService.getActivities(this,TYPE_MY_KEY);
					System.out.println("tempHuoDongs----------"+huoDongList);
					handler.sendEmptyMessage(0);
				}
			}else if(RequestType.EVENT_GETMYFRIENDEVENT == requestType){
				responseJson = new JSONObject(response);
				// Friend events go into their own list, so huoDongList is left as it was.
				friendHuoDongList = HuoDongParser.parseHuoDongsWithMembers(responseJson);
				
				if (friendHuoDongList == null) {
					handleRequestError(response);
				} else {
					
					System.out.println(friendHuoDongList);
					handler.sendEmptyMessage(MSG_FRIEND_LOADED);
				}
				
			}else if(RequestType.EVENT_GETALL == requestType){
				responseJson = new JSONObject(response);
				huoDongList = HuoDongParser.parseHuoDongList(responseJson);
				
				if (huoDongList == null) {
					handleRequestError(response);
				} else {
					AppUtils.logDebug(tag, response);
					AppUtils.logDebug(tag, "---------------------------------------");
					saveAllHuoDong(huoDongList,TYPE_ALL_KEY);
					// On the first load the shown list is replaced by the rows just stored, read
					// back from the database.
					if(firstLoad){
						huoDongList.clear();
						huoDongList = ActivityService.getActivities(HuoDongActivity.this,TYPE_ALL_KEY);
					}
					System.out.println("ok"+huoDongList);
					handler.sendEmptyMessage(2);
				}
			} 
			//获取当前城市所有活动列表
			else if(RequestType.EVENT_GETHUODONGRENLATIVECITY == requestType){
				responseJson = new JSONObject(response);
				// City results are shown as parsed and are never stored.
				huoDongList = HuoDongParser.parseHuoDongList(responseJson);
				if (huoDongList == null) {
					handleRequestError(response);
				} else {
					AppUtils.logDebug(tag, "city");
					System.out.println("city"+huoDongList);
					loading = false;
					handler.sendEmptyMessage(2);
				}
			}
			else if(RequestType.PUBLIC_GETAD==requestType){
				// The ad is parsed from the raw reply string; message 4 is posted only when
				// parsing yields an ad.
				adv=ResponseParser.parseAdv(response);
				if(adv!=null){
					System.out.println("adv"+adv);
					handler.sendEmptyMessage(4);
				}else{
					handleRequestError(response);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(MSG_ERROR);
		}
	}
	
	/**
	 * 加载广告图片
	 */
	final void loadAdvImage(){
		// Nothing is shown until a PUBLIC_GETAD reply has set adv.
		if(adv!=null)
			imageLoader.display(adv.getImgUrl(),advImageView,false);
	}
	
	protected void initProgressDialog() {
		// Looks up or creates every view and list used elsewhere; it must run after setContentView
		// and before bindListeners.
		app = ((RenmaiApp) getApplication());
		spinnerView = (TextView) findViewById(R.id.spiner);
		cityTitleLayout = (RelativeLayout) findViewById(R.id.huodong_citytitle_ll);
		elseTitle = (TextView) findViewById(R.id.huodong_else_titile);
		
		cityOptionView = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_city_option, null);
		// The popup is sized to the full display width and height.
		cityPopup = new PopupWindow(cityOptionView, getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight());
		allButton = (Button)cityOptionView.findViewById(R.id.huodong_all);
		cityButton = (Button) cityOptionView.findViewById(R.id.huodong_city);
		cancelButton = (Button) cityOptionView.findViewById(R.id.huodong_cancel);
		
		
		imageLoader = new ImageLoader(this);

		allTab = (TextView) findViewById(R.id.bt_activity_all);
		container = (LinearLayout) findViewById(R.id.ll_containner);
		returnButton = (TextView) findViewById(R.id.renmai_return_btn);
		
		myTab = (TextView) findViewById(R.id.bt_activity_my);
		friendTab = (TextView) findViewById(R.id.bt_activity_friend);
		
		cachedList = new ArrayList();
		localActivityManager = getLocalActivityManager();
		
		typeList = new ArrayList();
		View headerView = getLayoutInflater().inflate(R.layout.activity_renmai_search, null);
		
		
		searchEdit = (EditText) headerView.findViewById(R.id.mm_renmai_search);
		advImageView = (ImageView) headerView.findViewById(R.id.huodong_adv);
		advImage = (ImageView) headerView.findViewById(R.id.huodong_adv_cancel);
		advLayout = (FrameLayout) headerView.findViewById(R.id.huodong_ll_adv);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.list_footview, null);
		
		// The order all, mine, friends matches the tab ids handled in onClick.
		tabs = new ArrayList<View>();

		tabs.add(allTab);
		tabs.add(myTab);
		tabs.add(friendTab);

	}
	
	protected void bindListeners() {
		// This activity is the click handler for all of these views, so onClick must handle each
		// id registered here.
		allButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		advImage.setOnClickListener(this);
		advImageView.setOnClickListener(this);
		allTab.setOnClickListener(this);
		myTab.setOnClickListener(this);
		friendTab.setOnClickListener(this);
		spinnerView.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		searchEdit.setOnKeyListener(new HuoDongActivityKeyListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	//必须
		switch (requestCode) {
			case REQUEST_CITY:
				// No data, such as a picker closed without a result, leaves the city and the
				// embedded screen unchanged.
				if(data!=null){
					String cityName=data.getStringExtra("title");
					// A missing id defaults to 0, which the load methods treat as no city filter.
					cityId=data.getIntExtra("id",0);
					//重定向
					Intent intent = new Intent(this, AllHuoDong.class);
					intent.putExtra("title",cityName);
					intent.putExtra("id",cityId);
					
					switchToIntent("0", intent);
					AppUtils.logDebug(tag, "cityID:"+cityId);
					spinnerView.setText(cityName);
				}
				
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.renmai_return_btn:
			/** 返回 */
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.spiner:
			// The popup is anchored to the bottom of the window.
			cityPopup.showAtLocation(cityOptionView, Gravity.BOTTOM, 0, 0);
			
			break;
		case R.id.bt_activity_all:
			/** 更新标签栏 */
			selectTab(v);
			// The all tab shows the city title bar and resets its label; the other two tabs hide
			// it and show a fixed title instead.
			cityTitleLayout.setVisibility(View.VISIBLE);
			elseTitle.setVisibility(View.GONE);
			spinnerView.setText("活动地区");
			switchToActivity("0", AllHuoDong.class);
			break;
		case R.id.bt_activity_my:
			/** 更新标签栏 */
			selectTab(v);
			elseTitle.setVisibility(View.VISIBLE);
			cityTitleLayout.setVisibility(View.GONE);
			elseTitle.setText("我的活动");
			
			switchToActivity("1", HuoDongMY.class);

			break;
		case R.id.bt_activity_friend:
			/** 更新标签栏 */
			selectTab(v);
			cityTitleLayout.setVisibility(View.GONE);
			elseTitle.setVisibility(View.VISIBLE);
			elseTitle.setText("朋友的活动");
			
			switchToActivity("2", PyHuoDong.class);
			break;
		case R.id.huodong_cancel:
			cityPopup.dismiss();
			break;
		case R.id.huodong_city:
			//切换进入同城活动
			Intent intent = new Intent(this, HuoDongCCActivity.class);
			// The chosen city comes back through onActivityResult under REQUEST_CITY.
			startActivityForResult(intent, REQUEST_CITY);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			cityPopup.dismiss();
			break;
		case R.id.huodong_all:
			// Restarts the all-events child without city extras; the cityId field keeps its last
			// value.
			switchToActivity("0", AllHuoDong.class);
			spinnerView.setText("活动地区");
			cityPopup.dismiss();
			break;
		case R.id.huodong_adv:
			handleAdvClick(adv);
			break;
		case R.id.huodong_adv_cancel:
			// Hides the whole ad frame, not just the image.
			advLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: views must exist before listeners are bound, and the container before
		// the first child is embedded.
		setContentView(R.layout.activity);
		/** app初始化 */
		initProgressDialog();
		/** 设置listener */
		bindListeners();
		switchToActivity(0+"", AllHuoDong.class);
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the tab list once the activity is destroyed.
		tabs = null;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
