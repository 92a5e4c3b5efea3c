/*
 * Shows paged user search results from User/searchUserGet/ for a type and keyword passed in the
 * intent. onCreate binds the views, reads the extras in initListeners, then requests page 1; later
 * pages go through loadSearchPage. onResponse parses rows into newItems, records nowPage and
 * totalPages, and sends SearchHandler message 5, 3 or 2 for first page, next page or no rows.
 * Errors produce no message.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.parser.RenmaiUserParser;
import com.valrivex.ui.adapter.UserCardAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiSearchActivity extends BaseActivity {

	private Button returnButton;
	private LinearLayout rightButton;
	RTPullListView1 listView;
	UserCardAdapter adapter;

	List items = new ArrayList();
	List newItems = new ArrayList();

	int page = 1;

	/**
	 * searchType and keyword are filled from the extras "search_type" and "keyword"; they stay
	 * null when absent and are sent as they are.
	 */
	String searchType;
	/**
	 * Copied from the response's data object on each non-empty response; an empty response leaves
	 * the previous values.
	 */
	int nowPage;
	int totalPages;

	String keyword;

	public Handler handler = new SearchHandler(this);

	/**
	 * 获取人脉列表
	 * 
	 */
	public void loadSearchPage(int p, String type, String keyword) {
		// Same endpoint as searchUsers, but with page p and the next-page type, which onResponse
		// routes to message 3.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		params.put("p", p);
		params.put("type", type);
		params.put("keyword", keyword);
		// 请求服务器-人脉搜索结果列表
		sendGetRequest("User/searchUserGet/", params,
				RequestType.GET_LISTINFO_RENMAI_SEARCH_NEXT);
	}

	@Override
	public void onResponse(final String content, final RequestType requestType) {
		try {
			newItems = RenmaiUserParser.parseRenmaiUsers(content);
			JSONObject User_searchObject = new JSONObject(content);
			// No rows sends message 2 for either request type and toasts the server's message; the
			// paging fields are not read in that case.
			if (newItems.size() == 0) {
				// 没有数据显示
				handler.sendEmptyMessage(2);
				String message = User_searchObject.getString("message");
				AppUtils.showToastOnLooper(this, message);
			} else {
				// data must hold nowPage and totalPages; a missing key throws, the exception is
				// printed, and no message is sent.
				JSONObject jsonObject = User_searchObject.getJSONObject("data");
				nowPage = jsonObject.getInt("nowPage");

				totalPages = jsonObject.getInt("totalPages");

				// 更新UI
				if (requestType == RequestType.GET_LISTINFO_RENMAI_SEARCH_NEW) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(3);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int status, RequestType requestType) {
	}

	public void searchUsers(String searchType, String keyword) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		// Always page 1 with the first-page type, which onResponse routes to message 5.
		params.put("p", 1);
		params.put("type", searchType);
		params.put("keyword", keyword);
		// 请求服务器-人脉搜索结果列表
		sendGetRequest("User/searchUserGet/", params,
				RequestType.GET_LISTINFO_RENMAI_SEARCH_NEW);
	}

	public void initProgressDialog() {
		returnButton = (Button) findViewById(R.id.renmai_return_btn);
		rightButton = (LinearLayout) findViewById(R.id.renmai_right_btn);
		listView = (RTPullListView1) findViewById(R.id.renmai_vip_list);
	}

	public void initListeners() {

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// string
			keyword = extras.getString("keyword");
			searchType = extras.getString("search_type");
		}
		returnButton.setOnClickListener(this);
		rightButton.setVisibility(View.GONE);

		listView.setonRefreshListener(new SearchLoadMoreListener(this));

		listView.setOnItemClickListener(new SearchItemClickListener(this));

		adapter = new UserCardAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_list);
		initProgressDialog();
		initListeners();
		// initListeners has already filled searchType and keyword, so this first request uses
		// them; the refresh indicator is shown before it is sent.
		listView.enterRefreshing();
		searchUsers(searchType, keyword);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	};

}
