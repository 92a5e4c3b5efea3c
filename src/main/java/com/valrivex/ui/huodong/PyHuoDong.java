/*
 * Shows a pull-to-refresh, pageable list of the current user's friends' events, with a keyword
 * search box and an advertisement banner in the list header. Each request carries the user's token
 * and secret and is tagged with a RequestType. onResponse parses the reply into items or adv and
 * posts a numbered message to handler51, which applies it to the views. onResume reloads the first
 * page and the advertisement. The companion listener classes handle scrolling, pull-down and the
 * Enter key, calling back into loadPage, initProgressDialog and search.
 */
package com.valrivex.ui.huodong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.Adv;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.ActivityRenmaiAdapter;
import com.valrivex.ui.business.BusinessActivity;
import com.valrivex.ui.dynamic.DiaBusinessSchool;
import com.valrivex.ui.group.GroupRecommendActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PyHuoDong extends BaseActivity {
	
	
	
	
	private String TAG7 = "PyHuoDongActivity";
	
	private RequestParams request;
	/**
	 * listData backs the adapter. items holds the latest parsed reply until the handler reads it.
	 */
	ArrayList listData;
	ActivityRenmaiAdapter adapter;
	ArrayList items;
	RTPullListView listView;
	EditText searchEdit;
	private ImageView advImage;
	private ImageView advCancelButton;
	FrameLayout advLayout;
	LinearLayout hiddenLayout;
	
	
	/**
	 * Reset to 1 by initProgressDialog. The scroll listener increments it before each loadPage
	 * call.
	 */
	int page = 1; /* 当前页面 */
	/**
	 * Set by a touch drag and cleared when a next page is requested, so one drag allows at most
	 * one page request.
	 */
	boolean canLoadMore; /* 可以加载更多？ */
	private final int msgFirstPage = 1;
	private final int msgNextPage = 2;
	private final int msgKeyword = 3;
	String keyword;
	
	private ImageLoader imageLoader;
	private Adv adv;
	
	
	/**
	 * Codes posted by this class: 0 for the first page, 1 for the next page, 8 for keyword
	 * results, 3 to show the ad, 6 when no ad was parsed, and 7 on failure.
	 */
	private Handler handler51 = new PyHuoDongHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		// initViews must run first, because initListeners attaches to the views and the adapter it
		// creates.
		initViews();
		initListeners();
	}

	private void initViews() {
		hiddenLayout = (LinearLayout) findViewById(R.id.activity_hidden);
		listView = (RTPullListView) findViewById(R.id.rt_listview);
		listData = new ArrayList();
		adapter = new ActivityRenmaiAdapter(this, listData, listView);
		imageLoader = new ImageLoader(this);
		// The search box and ad banner sit in a header view, so list positions and counts include
		// one extra leading row.
		View view1 = getLayoutInflater().inflate(R.layout.activity_renmai_search, null);
		searchEdit = (EditText) view1.findViewById(R.id.mm_renmai_search);
		listView.addHeaderView(view1);
		advImage = (ImageView) view1.findViewById(R.id.huodong_adv);
		advCancelButton = (ImageView) view1.findViewById(R.id.huodong_adv_cancel);
		advLayout = (FrameLayout) view1.findViewById(R.id.huodong_ll_adv);
		PyHuoDongScrollListener scrollListener = new PyHuoDongScrollListener(this);
		listView.setOnScrollListener(scrollListener);
	}

	private void initListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		advImage.setOnClickListener(this);
		advCancelButton.setOnClickListener(this);

		/* 下拉刷新的事件监听器 */
		listView.setonRefreshListener(new PyHuoDongLoadCallback(this));
		searchEdit.setOnKeyListener(new PyHuoDongKeyListener(this));
	}

	/**
	 * Requests the current page of friend events. A null or empty keyword is sent as "NA".
	 */
	void search(String keyword) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("p", page);
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		} else {
			params.put("keyword", "NA");
		}

		// The request type depends only on null. A null keyword (from initProgressDialog) uses the
		// first-page type, answered with code 0. Any string, even "", uses the keyword type,
		// answered with code 8.
		if (keyword != null) {
			sendGetRequest(AppConfig.EVENT_URL, params, RequestType.EVENT_GETMYFRIENDEVENT_KEYWORD);
		} else {
			sendGetRequest(AppConfig.EVENT_URL, params, RequestType.EVENT_GETMYFRIENDEVENT);
		}
	}

	/**
	 * Shows the reply's message field as a toast. A reply that is not JSON, or has no message,
	 * only prints a stack trace.
	 */
	private void showError(String resp) {
		try {
			responseJson = new JSONObject(resp);
			AppUtils.showToastOnLooper(PyHuoDong.this,
					responseJson.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 开始第一个页面的加载 **/
	public void initProgressDialog() {
		// Clearing keyword and the box before searching makes a pull-down reload page 1 of the
		// unfiltered list.
		page = 1;
		keyword = null;
		searchEdit.setText("");
		search(keyword);
	}



	/**
	 * Always asks for page 1 and shows the refresh indicator. Only a null keyword becomes "NA"; an
	 * empty string is sent as it is.
	 */
	private void loadMyEvents() {
		listView.showRefreshing();
		request = new RequestParams();
		request.put("token", LoginUserHolder.getCurrentUser().getToken());
		request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		request.put("p", 1);
		if (keyword == null)
			request.put("keyword", "NA");
		else
			request.put("keyword", keyword);
		sendGetRequest(AppConfig.EVENT_URL, request, RequestType.EVENT_GETMYFRIENDEVENT);
	}

	/**
	 * Asks the public endpoint for the ad of type "g_index". The reply comes back tagged
	 * PUBLIC_GETAD.
	 */
	private void loadAd() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("type", "g_index");
		sendGetRequest(AppConfig.PUBLIC_URL, params, RequestType.PUBLIC_GETAD);
	}

	protected void onResume() {
		super.onResume();
		// Both requests run on every resume, so returning to this screen reloads page 1 with the
		// current keyword and fetches the ad again.
		loadMyEvents();
		loadAd();
	}

	/**
	 * Called by the scroll listener for later pages. The reply is tagged NEXT, which onResponse
	 * posts as code 1.
	 */
	public void loadPage(int page, String keyword) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("p", page);
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		} else {
			params.put("keyword", "NA");
		}
		sendGetRequest(AppConfig.EVENT_URL, params, RequestType.EVENT_GETMYFRIENDEVENT_NEXT);
	}

	@Override
	public void onError(int resId, RequestType type) {
		// Every request failure posts code 7, whatever its type.
		handler51.sendEmptyMessage(7);

	}

	/**
	 * items is assigned before the message is posted, so the handler reads the list parsed here.
	 * On a JSONException message 7 is posted.
	 */
	@Override
	public void onResponse(String response, RequestType type) {
		try {
			if (RequestType.EVENT_GETMYFRIENDEVENT == type) {
				responseJson = new JSONObject(response);
				items = HuoDongParser.parseHuoDongsWithMembers(responseJson);
				System.out.println(items);
				handler51.sendEmptyMessage(0);
			} else if (RequestType.EVENT_GETMYFRIENDEVENT_NEXT == type) {
				responseJson = new JSONObject(response);
				items = HuoDongParser.parseHuoDongsWithMembers(responseJson);
				handler51.sendEmptyMessage(1);
			} else if (RequestType.PUBLIC_GETAD == type) {
				// A non-null adv shows the banner through code 3. Otherwise the reply is read as
				// an error message and code 6 is posted.
				adv = ResponseParser.parseAdv(response);
				if (adv != null) {
					System.out.println("adv" + adv);
					handler51.sendEmptyMessage(3);
				} else {
					showError(response);
					handler51.sendEmptyMessage(6);
				}
			} else if (RequestType.EVENT_GETMYFRIENDEVENT_KEYWORD == type) {
				responseJson = new JSONObject(response);
				items = HuoDongParser.parseHuoDongsWithMembers(responseJson);
				handler51.sendEmptyMessage(8);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler51.sendEmptyMessage(7);
		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null item, such as the header row, ends the click with no action.
		HuoDong dictionary = (HuoDong) listView.getItemAtPosition(position);
		if (dictionary == null) {
			return;
		}
		int eid = dictionary.getId();
		int rid = dictionary.getRid();
		Log.i(TAG7, eid + "");

		Intent intent = new Intent(this, HuoDongDetailActivity.class);
		intent.putExtra("eid", eid);
		// Besides the eid extra, the event itself and type 3 are stored on the application object
		// before the detail screen starts.
		RenmaiApp app = (RenmaiApp) getApplication();
		app.setHuoDongType(3);
		app.setCurrentHuoDong(dictionary);
		startActivity(intent);

	}

	public void onClick(View v) {
		// super.onClick runs first. After it, only the two ad views are handled here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.huodong_adv:
				openAdv(adv);
				break;
			case R.id.huodong_adv_cancel:
				advLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	private void openAdv(Adv adv) {
		if (adv != null) {
			String type = adv.getModule();
			// An empty module opens the ad URL with ACTION_VIEW. The module checks below are
			// separate ifs that an empty module never matches, and "user" does nothing.
			if (("").equals(type)) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.setData(Uri.parse(adv.getUrl()));
				startActivity(i);
			}
			if ("event".equals(type)) {
				AppUtils.startActivityClearTop(PyHuoDong.this,
						DiaBusinessSchool.class);
			} else if ("business".equals(type)) {
				AppUtils.startActivityClearTop(PyHuoDong.this,
						BusinessActivity.class);
			} else if ("group".equals(type)) {
				AppUtils.startActivityClearTop(PyHuoDong.this,
						GroupRecommendActivity.class);
			} else if ("user".equals(type)) {
			}
		}
	}

	/**
	 * When no ad was parsed, this does nothing and leaves the banner's visibility unchanged.
	 */
	final void showAdv() {
		if (adv != null) {
			imageLoader.displayImage(adv.getImgUrl(), advImage, false);
			advLayout.setVisibility(View.VISIBLE);
		}
	}


}
