/*
 * Shows the user's contact subscriptions: a list of subscribed people plus up to six keyword
 * buttons. onCreate runs bindViews, setupListeners and loadData in that order. loadData first
 * shows the cached first page and cached keywords from the local database, then asks the server
 * for both. onResponse stores each reply, re-reads the stored page and posts a numbered message to
 * handler24. The fields users, keyWords and page are shared between these steps and the handler. A
 * keyword button opens RenmaiRecommend with its text, and a list row opens RenmaiUserView with the
 * row's uid.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.DinamicUser;
import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.dao2.DynamicUserService;
import com.valrivex.db.dao2.KeyWordService;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.SubscribeAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.renmai.RenmaiRecommend;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脉 动态 订阅
 * **/
public class DianamicRenmaiSubscribe extends BaseActivity {
	private TextView keyWordButton1; // 订阅
	private TextView keyWordButton2;
	private TextView keyWordButton3;
	private TextView keyWordButton4;
	private TextView keyWordButton5;
	private TextView keyWordButton6;
	private LinearLayout keyWordContainer;
	/**
	 * Holds the six keyword buttons in order, so keyWords entry i is shown on button i+1;
	 * initProgressDialog therefore expects at most six keywords.
	 */
	private ArrayList keyWordViews;
	
	LinearLayout nomsgLayout;
	
	RTPullListView listView;
	SubscribeAdapter adapter;
	RelativeLayout footView;
	
	/**
	 * Handed to SubscribeAdapter when the adapter is built in bindViews.
	 */
	ArrayList userList;
	
	/**
	 * Overwritten by each cache read or parse just before a handler message is posted, and is null
	 * after a failed parse.
	 */
	ArrayList<DinamicUser> users;
	ArrayList<KeyWord> keyWords;
	/**
	 * Page number used for every read of stored subscribers in loadData and onResponse; loadPage
	 * reads another page without changing it.
	 */
	int page = 1;
	boolean pending;
	
	private String tag = "DianamicRenmaiSubscribe";
	/**
	 * 单击关键词按钮后，跳转到寻人荐才界面
	 * **/
	private void openRecommend(View v){
		// The button's current label becomes the search keyword passed on.
		String keyWords = (String) ((TextView)v).getText();
		
		Bundle bundle = new Bundle();
		// The keyword is carried to RenmaiRecommend in the bundle under the key "keyWords".
		bundle.putString("keyWords", keyWords);
		AppUtils.startActivityWithBundle(this, RenmaiRecommend.class, bundle);
		
		AppUtils.logDebug(tag, keyWords);
	}

	@Override
	public void onError(int errorCode, RequestType type) {
		
	}

	@Override
	public void onResponse(String result, RequestType type) {

		// On a first-page reply, the parsed users' rows are removed and saved again, then page is
		// read back from the database, so the list shows stored rows rather than the raw parse.
		if(RequestType.NOTIFY_GETRSSUSERLIST == type){
			users = ResponseParser.parseDynamicList(result);
			System.out.println(""+users);
			if(users != null){
				// 清空表dinamicuser
				DynamicUserService.removeDynamicUsers(this, users); // 清空原数据
				// 将数据存入dinamicuser
				DynamicUserService.saveDynamicUsers(this, users);
				users = DynamicUserService.getDynamicUsers(this, page); // 从数据库读取数据
				AppUtils.logDebug(tag, "将数据存入数据库");
			}else{
				handleError(result);
			}
			// Message 1 goes out whether or not the parse succeeded; after a failure users is
			// null.
			handler24.sendEmptyMessage(1);
		}else if(RequestType.NOTIFY_GETRSSUSERLIST_NEXT == type){
			// Next-page results are not written to the database, and message 2 is posted only when
			// the parse succeeds.
			users = ResponseParser.parseDynamicList(result);
			if(users != null){
				handler24.sendEmptyMessage(2);
			}else{
				handleError(result);
			}
		}else if(RequestType.ACCOUNT_GETRSSUSERKEY == type){
			keyWords = ResponseParser.parseKeyWordList(result);
			if(keyWords != null){
				// All stored renmai keywords are deleted before the new list is saved, so the
				// table holds only the latest reply.
				KeyWordService.deleteRenmaiSubscribes(this);
				// 将数据存入renmaiSubscribe
				KeyWordService.saveRenmaiSubscribes(this, keyWords);
				AppUtils.logDebug(tag, "将renMaikeyWords存入数据库");
				
				handler24.sendEmptyMessage(4);
			}else{
				handleError(result);
			}
		}else if(RequestType.EVENT_GETALL_PUSH == type){
			
		}
	}

	/**
	 * Parses the body into responseJson, which is not declared in this class, and reads "message"
	 * into a local; a non-JSON body or a missing key throws JSONException, which is only printed.
	 */
	private void handleError(String result){
		try {
			responseJson = new JSONObject(result);
			String message = responseJson.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化界面
	 * **/
	final void initProgressDialog() {
		// 显示关键词
		if(keyWords.size() <= 3){
			// With three or fewer keywords the container is hidden and with four or more it is
			// shown; for example, two keywords hide it and label and show buttons 1 and 2.
			keyWordContainer.setVisibility(View.GONE);
		}else{
			keyWordContainer.setVisibility(View.VISIBLE);
		}
		// Buttons past keyWords.size() keep their earlier text and visibility; keyWords must be
		// non-null here.
		for(int i=0; i<keyWords.size(); i++){
			((TextView)keyWordViews.get(i)).setText(keyWords.get(i).getTag_name());
			((TextView)keyWordViews.get(i)).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 绑定监听
	 * **/
	private void setupListeners() {
		// initHeadView runs first, because titleView, moreButton and backButton are used right
		// after it.
		initHeadView();
		titleView.setText("人脉订阅");
		moreButton.setText("清除");
		
		// The activity itself is the listener, and onClick sorts the clicks by view id.
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		keyWordButton1.setOnClickListener(this);
		keyWordButton2.setOnClickListener(this);
		keyWordButton3.setOnClickListener(this);
		keyWordButton4.setOnClickListener(this);
		keyWordButton5.setOnClickListener(this);
		keyWordButton6.setOnClickListener(this);
		
		// The adapter is built in bindViews, so bindViews must run before this method.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 绑定视图
	 * **/
	private void bindViews() {
		// Both lists are created before the adapter, which receives userList.
		keyWordViews = new ArrayList();
		
		userList = new ArrayList();
		adapter = new SubscribeAdapter(this, userList);
		
		keyWordButton1 = (TextView) findViewById(R.id.dianamic_renmaisubscribelist_bt1);
		keyWordButton2 = (TextView) findViewById(R.id.dianamic_renmaisubscribelist_bt2);
		keyWordButton3 = (TextView) findViewById(R.id.dianamic_renmaisubscribelist_bt3);
		keyWordButton4 = (TextView) findViewById(R.id.dianamic_renmaisubscribelist_bt4);
		keyWordButton5 = (TextView) findViewById(R.id.dianamic_renmaisubscribelist_bt5);
		keyWordButton6 = (TextView) findViewById(R.id.dianamic_renmaisubscribelist_bt6);
		
		keyWordContainer = (LinearLayout)findViewById(R.id.dianamic_rs_second_ll);
		
		nomsgLayout = (LinearLayout)findViewById(R.id.chat_list_nomsg);
		System.out.println("chat_list_nomsg:"+keyWordContainer.getLayoutParams().width);
		
		// The order of insertion fixes which keyword index lands on which button.
		keyWordViews.add(keyWordButton1);
		keyWordViews.add(keyWordButton2);
		keyWordViews.add(keyWordButton3);
		keyWordViews.add(keyWordButton4);
		keyWordViews.add(keyWordButton5);
		keyWordViews.add(keyWordButton6);
		
		// scrollListener is a field initializer, so it already exists when the listener is
		// attached here during onCreate.
		listView = (RTPullListView) findViewById(R.id.rt_listview);
		footView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.list_footview, null).findViewById(R.id.list_footview);
		
		// 绑定上拉加载函数
		listView.setOnScrollListener(scrollListener);
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click before the id switch.
		super.onClick(v);
		switch (v.getId()) {

		// The return button finishes with a slide-out animation, which onKeyDown does not use.
		case R.id.renmai_my_return_btn:
			// 结束当前activity
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		case R.id.renmai_my_more_btn:// 清除
			boolean needTitleView = true;
			// The clear request is handed to DianamicRenmaiSubscribeDialogListener and runs only
			// once the dialog is confirmed.
			ConfirmDialog diaog = new ConfirmDialog(this, new DianamicRenmaiSubscribeDialogListener(this), "确定", "取消", needTitleView);
			diaog.setTitle("提示:");
			diaog.setMessage("确定要清除所有数据吗？");
			diaog.show(); // 弹出“确定”/“取消”确认框
			break;
		// All six keyword buttons share one action, which uses the clicked view's own label.
		case R.id.dianamic_renmaisubscribelist_bt1:
			openRecommend(v);
			break;
		case R.id.dianamic_renmaisubscribelist_bt2:
			openRecommend(v);
			break;
		case R.id.dianamic_renmaisubscribelist_bt3:
			openRecommend(v);
			break;
		case R.id.dianamic_renmaisubscribelist_bt4:
			openRecommend(v);
			break;
		case R.id.dianamic_renmaisubscribelist_bt5:
			openRecommend(v);
			break;
		case R.id.dianamic_renmaisubscribelist_bt6:
			openRecommend(v);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianamic_renmaisubscribelist);

		// The order is required: views and the adapter come first, then listeners that use them,
		// then loading, which uses listView and handler24.
		bindViews();
		setupListeners();
		loadData();
	}

	/**
	 * 填充数据
	 * **/
	private void loadData(){
		listView.showRefreshing();
		// The cached first page is shown at once while the network request is still in flight. The
		// response later replaces it with freshly stored rows, so the request goes out after the cache
		// is read: a reply that came first would otherwise be overwritten by the cached page.
		users = DynamicUserService.getDynamicUsers(this, this.page); // 请求第一页订阅人数据
		// Shows the cached page at once; users may be null or empty when nothing is stored.
		handler24.sendEmptyMessage(1);
		requestSubscribeUsers(); // 请求订阅人数据
		// 请求renmaiSubscribe关键词并保存至数据库
		keyWords = KeyWordService.getKeyWords(this, "renmaisubscribe");
		// With cached keywords, message 4 is posted before the request goes out; both branches
		// refresh keywords from the server.
		if(keyWords != null){
			System.out.println(keyWords);
			handler24.sendEmptyMessage(4);
			requestKeyWords();
		}else{
			requestKeyWords();
		}
		
		
	}
	/**
	 * 请求订阅人信息
	 * **/
	private void requestSubscribeUsers(){
		RequestParams requestParams = new RequestParams();
		// Needs a logged-in user, since getCurrentUser is dereferenced directly; the reply reaches
		// onResponse as NOTIFY_GETRSSUSERLIST.
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		requestParams.put("notify_type", "contactsRss");
		sendGetRequest(AppConfig.URL_NOTIFY_GET_RSS_USER_LIST, requestParams, RequestType.NOTIFY_GETRSSUSERLIST);
		
	}
	/**
	 * 请求订阅关键词
	 * **/
	private void requestKeyWords(){
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// The reply reaches onResponse as ACCOUNT_GETRSSUSERKEY, which replaces the stored
		// keywords.
		sendGetRequest(AppConfig.URL_ACCOUNT_GET_RSS_USER_KEY, requestParams, RequestType.ACCOUNT_GETRSSUSERKEY);
	}
	/**
	 * Built as a field initializer, before onCreate posts its first message.
	 */
	Handler handler24 = new DianamicRenmaiSubscribeHandler(this);
	/**
	 * 滚动监听
	 * **/
	AbsListView.OnScrollListener scrollListener = new DianamicRenmaiSubscribeScrollListener(this);
	
	/**
	 * 加载下一页动态
	 * **/
	public void loadPage(int nextPage){
		// 判断是否有下一页
		users = DynamicUserService.getDynamicUsers(this, nextPage); // 请求下一页订阅人数据
		// Reads nextPage only from the local database; a null or empty result posts message 3,
		// anything else posts message 1 with users replaced.
		AppUtils.logDebug(tag, nextPage+"");
		System.out.println(users);
		if(users == null || users.isEmpty()){
			handler24.sendEmptyMessage(3); 
		}else{
			handler24.sendEmptyMessage(1);
		}
	}
	
	@Override //  列表项单击监听
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		
		// The row is taken from the list view and cast to DinamicUser; its uid is passed as an int
		// under "uid".
		DinamicUser user = (DinamicUser) listView.getItemAtPosition(position);
		//创建一个Bundle对象
		Bundle b = new Bundle();
		//将uid存入bundle对象中
		b.putInt("uid", user.getUid());
		AppUtils.startActivityWithBundle(this, RenmaiUserView.class, b);
	}
	
	@Override // 捕获返回键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first, non-repeated back press finishes the activity and consumes the event;
		// every other key returns false without reaching the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			finish();

			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
