/*
 * Shows businesses matching a keyword passed in the launching intent, in a pull-to-refresh list.
 * onCreate sets up the header, views and listeners, starts the refresh spinner and requests page 1
 * when the network is up. onResponse parses the JSON, stores the parsed rows in businessList and
 * posts to HotKeyHandler. It posts 5 for a first-page reply, 3 for a next-page reply, and 4 with a
 * text for a server or parse failure. The helper listeners and the handler are given this activity
 * and reach its package-visible fields.
 */
package com.valrivex.ui.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.parser.BusinessParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ShowHotKeyBusiness extends BaseActivity {


	/**
	 * items is the list both adapters are built on; parsed replies are stored in businessList, not
	 * here.
	 */
	ArrayList items = new ArrayList();
	BusinessAllAdapter adapter;
	RTPullListView listView;
	RelativeLayout footView;

	ArrayList businessList = new ArrayList();// 接口集合
	int page = 1;

	String keyWord;
	private String businessType;
	/**
	 * Boxed Boolean that starts false; it is package-visible so the helpers built with this
	 * activity can reach it.
	 */
	Boolean loading = false;
	
	@SuppressLint("HandlerLeak")
	private Handler handler14 = new HotKeyHandler(this);

	/**
	 * Built during field initialization, before onCreate has found any views.
	 */
	AbsListView.OnScrollListener scrollListener = new HotKeyScrollListener(this);

	/**
	 * Runs after initViews, so its HotKeyItemClickListener replaces the HotKeyNavigateListener set
	 * there, and its new adapter replaces the first one on the same items list.
	 */
	private void initProgressDialog() {



		// 监听
		listView.setonRefreshListener(new HotKeyRefreshListener(this));
		listView.setOnItemClickListener(new HotKeyItemClickListener(this));
		adapter = new BusinessAllAdapter(this, items);
		listView.setAdapter(adapter);// ListView加载adapter
		listView.setOnScrollListener(scrollListener);
	}

	private void initViews(){
		listView = (RTPullListView) findViewById(R.id.show_hot_key_business_lv);
		backButton.setOnClickListener(this);
		moreButton.setVisibility(View.GONE);// 不用更多按钮--最上面的更多隐藏

		// 接收从热点点击过来的关键字
		Bundle bundle = getIntent().getExtras();
		// With no extras at all, the keyword falls back to "商机" and the type to "demand"; when
		// extras exist but lack a key, Bundle.getString gives null.
		keyWord = bundle != null ? bundle.getString("keyWords") : "商机";
		titleView.setText(keyWord);
		
		businessType = bundle != null ? bundle.getString("type") : "demand";
		
		AppUtils.logDebug("SHOWHOTKEYBUSINESS", "keyword = "+keyWord+"       type = "+businessType);
		
		//设置listview的点击事件
		listView.setOnItemClickListener(new HotKeyNavigateListener(this));
		
		// The footer row is inflated here but not attached to the list by this method.
		footView = (RelativeLayout) LayoutInflater.
				from(this).
				inflate(R.layout.list_footview, null).
				findViewById(R.id.list_footview);
		
		adapter = new BusinessAllAdapter(this, items);
		
		listView.setAdapter(adapter);
		
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_hot_key_business);
		initHeadView();
		initViews();
		initProgressDialog();
		
		// The spinner starts before the network check; the offline branch stops it and shows a
		// toast.
		listView.startRefreshing();//加载数据
		
		if(AppUtils.isNetworkAvailable(context)){
			requestBusinessList(keyWord,page);
		}else{
			listView.onRefreshComplete();
			Toast.makeText(context, "检查网络设置...", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onError(int erroCode, RequestType type) {

	}
	
	/**
	 * Sends p fixed at 1 under BUSINESS_GETBUSINESSLIST, so the reply posts 5 on success or 4 on
	 * failure.
	 */
	public void requestBusinessList(String keyword , int number){
		
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		params.put("type", businessType);
		
		params.put("keyword",keyword);
		
		params.put("p",1);
		  
		sendGetRequest(AppConfig.BUSINESS_LIST_URL, params,
				RequestType.BUSINESS_GETBUSINESSLIST);
	}

	@Override
	public void onResponse(String response, RequestType type) {
		AppUtils.logDebug("SHOWHOTKEYBUSINESS", "----");
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			int success = jsonObject.getInt("success");
			String message = jsonObject.getString("message");
			// The request type set when sending picks the handler code; success 1 is the only
			// value treated as success.
			if (RequestType.BUSINESS_GETBUSINESSLIST == type) {
				// 商机集合相应成功
				if (success == 1) {
					businessList = BusinessParser.parse(response).getBusinessList();

					handler14.sendEmptyMessage(5);
				} else {
					Message msg = new Message();
					msg.obj = message;
					msg.what = 4;
					handler14.sendMessage(msg);
				}
			} else if (RequestType.BUSINESS_GETBUSINESSLIST_NEXT == type) {
				// 商机集合相应成功
				if (success == 1) {
					businessList = BusinessParser.parse(response)
							.getBusinessList();
					handler14.sendEmptyMessage(3);
				} else {
					Message msg = new Message();
					msg.obj = message;
					msg.what = 4;
					handler14.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			// A malformed response prints the trace and is posted as what 4.
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "数据解析失败";
			msg.what = 4;
			handler14.sendMessage(msg);
		}
	}
	
	/**
	 * Sends the given page under BUSINESS_GETBUSINESSLIST_NEXT, so a good reply posts 3 and a bad
	 * one posts 4.
	 */
	public void requestNextPage(String keyword,int page){
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		params.put("type", businessType);
		
		params.put("keyword",keyword);
		
		params.put("p",page);
		
		sendGetRequest(AppConfig.BUSINESS_LIST_URL, params,
				RequestType.BUSINESS_GETBUSINESSLIST_NEXT);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			// Closing plays the reverse slide, as the back key does in onKeyDown.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		// Other keys return false without calling super, so default key handling is skipped here.
		return false;
	}
	
	
	

}
