/*
 * Lists the current user's friends' events, parsed by HuoDongParser, with a search box and ad
 * views in the list header. Page 1 loads on every resume, and further pages load as the user
 * scrolls. Each reply is parsed into items, then a code is posted to handler52: 0 replaces the
 * list with page 1, and 1 appends a following page. The scroll listener drives loadPage through
 * page and canLoadMore, and the key listener calls search.
 */
package com.valrivex.ui.huodong;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.ui.adapter.ActivityRenmaiAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PyHuoDongActivity extends BaseActivity {


	String TAG8 = "PyHuoDongActivity";

	private RequestParams request;
	/**
	 * listData backs the adapter. items holds the latest parsed reply until handler52 copies it in
	 * and clears it.
	 */
	ArrayList listData;
	ActivityRenmaiAdapter adapter;
	ArrayList items;
	RTPullListView listView;
	/**
	 * Starts at 1 because page 1 is loaded on resume, so the first bottom-reach in the scroll
	 * listener increments it to 2 and requests p=2.
	 */
	int page = 1; /* 当前页面 */
	EditText searchEdit;
	String keyword;
	/**
	 * Set by a touch drag and spent by the scroll listener when the list rests on its last row.
	 */
	boolean canLoadMore; /* 可以加载更多？ */
	private Handler handler52 = new PyHuoDongActivityHandler(this);
	
	private ImageView advImage;
	private ImageView advCancelButton;
	private FrameLayout advLayout;
	RelativeLayout loadingLayout;
	/**
	 * 增加搜索框
	 */
	private void initViews() {
		// The search box and ad views come from a header inflated without a parent, so they scroll
		// with the list as its first row.
		listView = (RTPullListView) findViewById(R.id.rt_listview);
		listData = new ArrayList();
		adapter = new ActivityRenmaiAdapter(this, listData, listView);
		View view1 = getLayoutInflater().inflate(R.layout.activity_renmai_search, null);
		searchEdit = (EditText) view1.findViewById(R.id.mm_renmai_search);
		listView.addHeaderView(view1);
		advImage = (ImageView) view1.findViewById(R.id.huodong_adv);
		advCancelButton = (ImageView) view1.findViewById(R.id.huodong_adv_cancel);
		advLayout = (FrameLayout) view1.findViewById(R.id.huodong_ll_adv);
		PyHuoDongActivityScrollListener scrollListener = new PyHuoDongActivityScrollListener(PyHuoDongActivity.this);
		listView.setOnScrollListener(scrollListener);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		initViews();
		// Only wires up the adapter and listeners. The data comes from onResume, which the
		// lifecycle runs after onCreate.
		initProgressDialog();
	}

	private void initProgressDialog() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		searchEdit.setOnKeyListener(new PyHuoDongActivityKeyListener(PyHuoDongActivity.this));
	}

	/**
	 * The search term reaches the request through the keyword field, which the key listener
	 * assigns just before calling this. loadEvents then reloads page 1.
	 */
	void search(String keyWord) {
		loadEvents();
	}
	

	private void loadEvents() {
		AppUtils.logDebug(TAG8, "getListInfoMyFriend");
		request = new RequestParams();
		request.put("token", LoginUserHolder.getCurrentUser().getToken());
		request.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// Always asks for page 1, whatever the page field holds.
		request.put("p", 1);
		// Only null maps to "NA". An empty search box is sent as an empty keyword.
		if (keyword == null)
			request.put("keyword", "NA");
		else
			request.put("keyword", keyword);
		sendGetRequest(AppConfig.EVENT_URL, request, RequestType.EVENT_GETMYFRIENDEVENT); 
	}



	@Override
	protected void onResume() {
		super.onResume();
		loadEvents();
	}

	@Override
	public void onError(int resId, RequestType type) {
		
	}

	/**
	 * A null or empty keyword is sent as "NA". The reply is tagged NEXT, which onResponse posts as
	 * code 1 so the page is appended.
	 */
	public void loadPage(int page, String keyword) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret",LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("p",page);
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		} else {
			params.put("keyword", "NA");
		}
		AppUtils.logDebug(TAG8, "第" + page + "页");
		// The loading indicator is shown before the request. handler52 hides it when code 1
		// arrives.
		loadingLayout.setVisibility(View.VISIBLE);
		sendGetRequest(AppConfig.EVENT_URL, params, RequestType.EVENT_GETMYFRIENDEVENT_NEXT);
	}
	

	@Override
	public void onResponse(String response, RequestType type) {
		try {
			if (RequestType.EVENT_GETMYFRIENDEVENT == type) {
				responseJson = new JSONObject(response);
				items = HuoDongParser.parseHuoDongListWithCtime(responseJson);
				handler52.sendEmptyMessage(0);
			} else if (RequestType.EVENT_GETMYFRIENDEVENT_NEXT == type) {
				responseJson = new JSONObject(response);
				items = HuoDongParser.parseHuoDongListWithCtime(responseJson);
				handler52.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			// A reply that is not JSON only prints the stack trace. No message is posted, so the
			// refresh and loading indicators keep their current state.
			e.printStackTrace();
		}
		
	}

}
