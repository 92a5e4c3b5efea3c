/*
 * Shows the subscribed business-opportunity list and up to six keyword filter tabs, filling both
 * first from the local database and then from the server. onCreate binds the views, wires the
 * listeners and the adapter, and then calls loadData. loadData reads the cached ShangJi rows and
 * keywords, posts handler messages 1 and 3 when a cache exists, and fires two GET requests whose
 * replies come back through onResponse. onResponse replaces the stored rows or keywords, rereads
 * the current page and posts the same message codes again, so cached data is announced first and
 * server data second. Tapping a tab reads the KeyWord that bindKeyWords stored as its view tag and
 * opens a search screen for it.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.bean.ShangJi;
import com.valrivex.db.dao2.KeyWordService;
import com.valrivex.db.dao2.ShangJiDao;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.ShangJiAdapter;
import com.valrivex.ui.business.BusinessDetailBottomActivity;
import com.valrivex.ui.business.ShowHotKeyBusiness;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商机订阅
 */

public class DianamicShangjiSubscribe extends BaseActivity { 
     
	RTPullListView listView;
	
	private RelativeLayout dynamicTab1;
	private RelativeLayout dynamicTab2;
	private RelativeLayout dynamicTab3;
	private RelativeLayout dynamicTab4;
	private RelativeLayout dynamicTab5;
	private RelativeLayout dynamicTab6;
	
	//放入筛选显示的控件的List
	private ArrayList tabButtons;
	
	private LinearLayout secondLayout;
	LinearLayout nomsgLayout;
	RelativeLayout footView;
	ArrayList keyWords;
	
	/**
	 * Overwritten by loadData, loadPage and onResponse, each time just before a handler message is
	 * sent.
	 */
	ArrayList cachedList;
	ArrayList cachedKeyWords;
	ShangJiAdapter adapter;
	/**
	 * Starts at 1 and is passed to the ShangJiDao.getShangJis calls in loadData and onResponse;
	 * loadPage's parameter shadows it, so loadPage never changes this field.
	 */
	int page= 1;
	boolean pendingLoad;
	private ArrayList keyWordList;
	
	
	private String tag = "DianamicShangjiSubscribe";
	
	@Override 
	protected void showDialog() { 
		super.showDialog(); 

	}

	/**
	 * 按钮
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The data is cleared only after the user confirms; the dialog listener receives this
		// activity so it can act on it.
		case R.id.renmai_my_more_btn: 			//清除数据
			//弹出对话框进行确认
			ConfirmDialog dialog = new ConfirmDialog(this, 
					new DianamicSubscribeDialogListener(this), "确定", "取消", true);
			dialog.setTitle("温馨提示:");
			dialog.setMessage("确定要清除所有数据吗？");
			dialog.show();
			break;
		case R.id.renmai_my_return_btn:
			this.finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		// All six tab ids go to openKeyWord, which tells the tabs apart by the KeyWord stored as
		// each view's tag, not by the id.
		case R.id.dianamic_shangjisubscribelist_bt1: //第一个按钮的点击事件
			openKeyWord(v);
			break;
		case R.id.dianamic_shangjisubscribelist_bt2://第二个按钮的点击事件
			openKeyWord(v);
			break;
		case R.id.dianamic_shangjisubscribelist_bt3://第三个按钮的点击事件
			openKeyWord(v);
			break;
		case R.id.dianamic_shangjisubscribelist_bt4://第四个按钮的点击事件
			openKeyWord(v);
			break;
		case R.id.dianamic_shangjisubscribelist_bt5://第五个按钮的点击事件
			openKeyWord(v);
			break;
		case R.id.dianamic_shangjisubscribelist_bt6://第六个按钮的点击事件
			openKeyWord(v);
			break;
		default:
			break;
		  }

	}

	/**
	 *启动商机订阅列表激活之后
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: findViews fills the tab and list fields that initProgressDialog uses,
		// and loadData calls listView.startRefreshing and the handler, so it must run last.
		setContentView(R.layout.dianamic_shangjisubscribe_main);
		//执行onCreate时候调用findView();
		findViews();
		//初始化标题栏和列表
		initProgressDialog();
		//加载数据
		loadData();
		
	}
	
	/**
	 * 加载商机和关键词
	 */
	private void loadData() {
		
		listView.startRefreshing();
		//下列代码读取数据库内容，展示
		//获取商机在数据库中的值，获得列表
		cachedList = ShangJiDao.getShangJis(this,page); 
		System.out.println(cachedList);
		
		if (cachedList != null) {
			requestBusinessList();
			handler.sendEmptyMessage(1);
		} else {
			requestBusinessList();
		}
		
		// 加载关键词的数据 绑定到听上
		cachedKeyWords = KeyWordService.getKeyWords(this, "shangjisubscribe");
		
		//查询是否存在数据
		if (cachedKeyWords != null) {
			System.out.println(cachedKeyWords);
			handler.sendEmptyMessage(3);
			requestKeyWords();
		}else{
			requestKeyWords();
		}
		
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The row is cast to ShangJi, and only its business id is passed on, under the key
		// "businessId".
		ShangJi shangJi = (ShangJi) listView.getItemAtPosition(position);
		String businessId = shangJi.getBusiness_id();
		
		System.out.println(businessId);
		

		Bundle bundle = new Bundle(); // 存放传递数据的Bundle variables
		bundle.putString("businessId",shangJi.getBusiness_id());
		
		
		AppUtils.startActivityWithBundle(this, BusinessDetailBottomActivity.class, bundle);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) { // 判断点击的是否是返回键
			finish();
			return true;
		}
		return false;
	}

	/**
	 * 请求商机列表
	 */
	private void requestBusinessList() {
		RequestParams params = new RequestParams();
		// Needs a logged-in user, since getCurrentUser() is dereferenced directly; the reply is
		// routed back through onResponse as NOTIFY_GETRSSBUSINESSLIST.
		params.put("token", LoginUserHolder.getCurrentUser()
				.getToken()); // 用户token
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret()); // token密钥
		params.put("notify_type", "businessRss");
		
		sendGetRequest(AppConfig.RSS_BUSINESS_LIST_PATH,
				params, RequestType.NOTIFY_GETRSSBUSINESSLIST);
	}
	
	/**
	 * 获取关键词列表
	 */
	private void requestKeyWords() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser()
				.getToken()); // 用户token
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret()); // token密钥

		// The same credentials without notify_type; the reply arrives as
		// ACCOUNT_GETRSSBUSINESSKEY.
		sendGetRequest(AppConfig.RSS_BUSINESS_KEY_PATH,
				params, RequestType.ACCOUNT_GETRSSBUSINESSKEY);
	}
	
	// 加载更多函数
	public void loadPage(int page) {
		//获取商机在数据库中的值，获得列表
		cachedList = ShangJiDao.getShangJis(this,page);
	
		System.out.println(cachedList);
		// Reads only from the database, with no network request, and posts message 2, the same
		// code onResponse posts for a next-page reply.
		handler.sendEmptyMessage(2);
	}
	
	// 滚动监听器
	private AbsListView.OnScrollListener scrollListener = 
			new DianamicSubscribeScrollListener(this);

	/**
	 * 寻找控件
	 */
	private void findViews() {  
		
		//初始商机标签筛选按钮
		dynamicTab1 = (RelativeLayout) findViewById(R.id.dianamic_shangjisubscribelist_bt1);
		dynamicTab2 = (RelativeLayout) findViewById(R.id.dianamic_shangjisubscribelist_bt2);
		dynamicTab3 = (RelativeLayout) findViewById(R.id.dianamic_shangjisubscribelist_bt3);
		dynamicTab4 = (RelativeLayout) findViewById(R.id.dianamic_shangjisubscribelist_bt4);
		dynamicTab5 = (RelativeLayout) findViewById(R.id.dianamic_shangjisubscribelist_bt5);
		dynamicTab6 = (RelativeLayout) findViewById(R.id.dianamic_shangjisubscribelist_bt6);
		secondLayout = (LinearLayout) findViewById(R.id.dianamic_ss_second_ll);
		nomsgLayout = (LinearLayout) findViewById(R.id.chat_list_nomsg);
		// The list order fixes the mapping, because bindKeyWords puts words[i] on tabButtons[i].
		tabButtons = new ArrayList();
		tabButtons.add(dynamicTab1);
		tabButtons.add(dynamicTab2);
		tabButtons.add(dynamicTab3);
		tabButtons.add(dynamicTab4);
		tabButtons.add(dynamicTab5);
		tabButtons.add(dynamicTab6);
		
		listView = (RTPullListView) findViewById(R.id.rt_listview);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with a null parent and then looked up inside its own layout; it is not attached
		// to the list here.
		footView = (RelativeLayout) inflater.inflate(R.layout.list_footview, null).findViewById(R.id.list_footview);
		// scrollListener is initialized at construction, so it is already non-null when this runs.
		listView.setOnScrollListener(scrollListener);
		
	}
	
	/**
	 * 初始化，设置按钮的可见性，值，字体
	 */
	private void initProgressDialog() {
		
		// initHeadView must run first, because it supplies titleView, backButton and moreButton.
		initHeadView();
		titleView.setText("商机订阅"); //标题 

		backButton.setOnClickListener(this); //返回按钮
		
		//清除按钮的设置
		moreButton.setOnClickListener(this);
		moreButton.setText("清除");
		
		dynamicTab1.setOnClickListener(this); //关键词一 对应第一选项卡
		dynamicTab2.setOnClickListener(this); //关键词二 对应第二选项卡
		dynamicTab3.setOnClickListener(this); //关键词三 对应第三选项卡
		dynamicTab4.setOnClickListener(this); //关键词四 对应第四选项卡
		dynamicTab5.setOnClickListener(this); //关键词五 对应第五选项卡
		dynamicTab6.setOnClickListener(this); //关键词六 对应第六选项卡
		
		//加载listview
		keyWords = new ArrayList();
		adapter = new ShangJiAdapter(DianamicShangjiSubscribe.this,
				keyWords);
		listView.setAdapter(adapter);
		//添加点击事件
		listView.setOnItemClickListener(this);
		
	}
	
	Handler handler = new DianamicSubscribeHandler(this);
	
	@Override
	public void onError(int code, RequestType requestType) {
	}
	
	/**
	 * 响应类和类型
	 */
	@Override
	public void onResponse(String response, RequestType reqType) { //type 为接口的type
		//判断用户请求的类型 
		if (RequestType.NOTIFY_GETRSSBUSINESSLIST == reqType) { 
			
			cachedList = (ResponseParser.parseShangJiList(response));
			if (cachedList == null) {
				handleErrorResponse(response);
			} else {
				// 删除
				ShangJiDao.deleteShangJis(this, cachedList);
				// 插入
				ShangJiDao.saveShangJis(this, cachedList);
				// 得到
				cachedList = ShangJiDao.getShangJis(this, page);
				System.out.println("tempusers:"+cachedList);
			}
			
			// Sent in both cases, so on a parse failure message 1 goes out with cachedList null.
			handler.sendEmptyMessage(1);
		
		
		} else if (RequestType.NOTIFY_GETRSSBUSINESSLIST_NEXT == reqType) { //获得加载数据
			ShangJiDao.saveShangJis(this, cachedList);
				
			if (cachedList == null) {
				handleErrorResponse(response);
			} else {
				handler.sendEmptyMessage(2);
			}


		} else if (RequestType.ACCOUNT_GETRSSBUSINESSKEY == reqType) {//获得关键词		
					
			keyWordList = ResponseParser.parseKeyWordList(response);
			
			if (keyWordList == null) {
				handleErrorResponse(response);
			} else {
				// 先删除商机的关键词--> 在从服务器请求关键词保存这些关键词--> 之后再删除关键词的值 
				KeyWordService.deleteShangjiSubscribes(this);
				//保存关键词到数据库中
				setKeyWordsType(keyWordList, "shangjisubscribe");
				KeyWordService.saveShangjiSubscribes(this, keyWordList);
				keyWordList.clear();
				AppUtils.logDebug(tag, "将renMaikeyWords存入数据库");
				handler.sendEmptyMessage(3);
			}			
		}else if(RequestType.EVENT_GETALL_PUSH == reqType){ 

		}
	}
	
	/**
	 * 响应错误
	 */
	private void handleErrorResponse(String response) { 
		try {
			// A response that is not JSON ends in the catch block and is only printed.
			responseJson = new JSONObject(response);
			responseJson.getString("message");


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 为筛选按钮绑定值
	 * @param words
	 */
	void bindKeyWords(ArrayList words) {

		//绑定之前设置是否显示第二页
		if(words.size() <=3){
			secondLayout.setVisibility(View.GONE);
		}else {
			secondLayout.setVisibility(View.VISIBLE);
		}

		//绑定数据
		for (int i = 0; i < words.size(); i++) { 
			// Each tab must keep the icon as child 0 and the label as child 1, or these casts
			// fail.
			TextView textView = (TextView) ((RelativeLayout)tabButtons.
					get(i)).getChildAt(1);
			ImageView iconView = (ImageView) ((RelativeLayout)tabButtons.
					get(i)).getChildAt(0);
			iconView.setVisibility(View.VISIBLE);
			
			//为图标绑定类型
			if ("provide".equals(((KeyWord) words.get(i)).getType())) {
				iconView.setImageResource(R.drawable.provide);
			} else if ("demand".equals(((KeyWord) words.get(i)).getType())){
				iconView.setImageResource(R.drawable.demand);
			}
			textView.setVisibility(View.VISIBLE);
			textView.setText(((KeyWord) words.get(i)).getTag_name());
			
			((RelativeLayout)tabButtons.get(i)).setVisibility(View.VISIBLE);
			((RelativeLayout)tabButtons.get(i)).setTag(words.get(i));
		}
	  }
	
	/**
	 * set keywords type
	 * @param words
	 * @param key
	 */
	private void setKeyWordsType(ArrayList<KeyWord> words, String key) {
		// Marks every word with the same key, so they all land in one keyword group in the
		// database.
		for (KeyWord word : words) {
			word.setKeyWordType(key);
		}
	}
	
	/**
	 * 打开关键词对应的商机搜索页面
	 * @param v
	 */
	private void openKeyWord(View v) {
		//被点击的对象
		KeyWord keyWord = (KeyWord) v.getTag();
		//将KeyWord传入到搜索页面中
		
		String type = keyWord.getType();
		AppUtils.logDebug(tag, "--type--"+type);
		String text = keyWord.getTag_name();
		AppUtils.logDebug(tag, "--text--"+text);
		Bundle bundle = new Bundle();
		// ShowHotKeyBusiness receives the tag name under "keyWords" and the provide/demand type
		// under "type".
		bundle.putString("keyWords", text);
		bundle.putString("type", type);
		AppUtils.startActivityWithBundle(this, ShowHotKeyBusiness.class, bundle);
		
	}
	
	
	
	
	protected void onResume() { 
		super.onResume();

	}

}
