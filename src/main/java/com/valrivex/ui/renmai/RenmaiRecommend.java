/*
 * Shows a pull-to-refresh list of recommended contacts from User/getKeyUserList/, with a search
 * box header and an optional keyword filter. A load starts in one of three ways: from onCreate (an
 * intent keyword, else resetSearch), from onActivityResult when the settings screen returns a
 * keyword, or from the listeners built in initListeners. onResponse and onError turn each result
 * into a handler message, chosen by whether the request was for the first page or a later page.
 * Parsed rows are left in newItems. initProgressDialog must run before initListeners, which uses
 * the views it binds.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.parser.RecommendUserParser;
import com.valrivex.ui.adapter.RenmaiKnownAdapter;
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
public class RenmaiRecommend extends BaseActivity {

	private TextView titleView;
	private Button returnButton;
 private LinearLayout noDataView;
 private LinearLayout rightButton;
	RTPullListView1 listView;
	RenmaiKnownAdapter adapter;
	/**
	 * Backing list handed to the adapter in initListeners; in this class it is only read again by
	 * onResume for its size.
	 */
	List items = new ArrayList();
	/**
	 * Replaced by each parsed response, so it holds the latest page only, not the accumulated
	 * list.
	 */
	List newItems = new ArrayList();
	/**
	 * Set back to 1 by resetSearch and by every onActivityResult, whatever its result code.
	 */
	int page = 1;

	String keyword;
	EditText searchEdit;

	Drawable searchIcon;
	Drawable clearIcon;
	/**
	 * Success flag of the most recent response; 0 until one is parsed.
	 */
	int success = 0;

	public Handler handler = new RecommendHandler(this);

	private TextWatcher textWatcher = new RecommendTextWatcher(this);

	private View.OnTouchListener touchListener = new RecommendClearTouchListener(this);

	/**
	 * 获取人脉列表
	 * 
	 */
	public void loadUsersPage(int p, String keyword) {
		// Sends page p with the next-page request type, so results route to message 3 and errors
		// to 2. The keyword goes out only when non-null and non-empty, so null and "" both give an
		// unfiltered list.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("p", p);
		if(keyword!=null&&!keyword.equals("")){
		params.put("keyword", keyword);
		}
		// 请求服务器
		sendGetRequest("User/getKeyUserList/", params,
				RequestType.GET_LISTINFO_RENMAI_RECOMMEND_NEXT);

	}

	/**
	 * 获取人脉列表
	 * 
	 */
	public void loadUsers(String keyword) {

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		// Always page 1 with the first-page request type, which routes results to message 5 and
		// errors to 4.
		params.put("p", 1);
		if(keyword!=null&&!keyword.equals("")){
			params.put("keyword", keyword);
			}
		// 请求服务器-推荐人脉列表
		sendGetRequest("User/getKeyUserList/", params,
				RequestType.GET_LISTINFO_RENMAI_RECOMMEND_NEW);
	}

	@Override
	public void onResponse(final String content, final RequestType requestType) {
		try {
			AppUtils.logDebug("BaseActivity", "-  1111111--" + content);
			// newItems is replaced before the JSON is read, so a missing success or message key
			// throws after the rows are stored, and no handler message is sent.
			newItems = RecommendUserParser.parseRecommend(content);
			JSONObject recommendObject = new JSONObject(content);
			success = recommendObject.getInt("success");
			// Both branches send the same message for a given request type; the empty branch also
			// toasts the server's message. For example, an empty first page sends 5 and shows the
			// text.
			if (newItems.size() == 0) {
				// 消息提示：刷新UI
				if (requestType == RequestType.GET_LISTINFO_RENMAI_RECOMMEND_NEW) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(3);
				}
				String message = recommendObject.getString("message");
				AppUtils.showToastOnLooper(this, message);
			} else {
				// 更新UI
				if (requestType == RequestType.GET_LISTINFO_RENMAI_RECOMMEND_NEW) {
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
		// Mirrors onResponse: 4 for the first-page request, 2 for any other type.
		if (requestType == RequestType.GET_LISTINFO_RENMAI_RECOMMEND_NEW) {
			handler.sendEmptyMessage(4);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	public void initProgressDialog() {
		// Binds the views and adds the search box as a non-selectable header, so tapping it fires
		// no item click.
		noDataView = (LinearLayout) findViewById(R.id.list_no_data);
		returnButton = (Button) findViewById(R.id.renmai_return_btn);
		rightButton = (LinearLayout) findViewById(R.id.renmai_right_btn);
		listView = (RTPullListView1) findViewById(R.id.renmai_vip_list);
		titleView = (TextView) findViewById(R.id.renmai_title);

		// 加入搜索框
		LayoutInflater inflater = getLayoutInflater();
		View head = inflater.inflate(R.layout.mm_renmai_search, null);
		searchEdit = (EditText) head.findViewById(R.id.mm_renmai_search);
		listView.addHeaderView(head, null, false);
	}

	public void initListeners() {
		titleView.setText("人脉推荐");

		returnButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		adapter = new RenmaiKnownAdapter(this, items);
		listView.setAdapter(adapter);
		searchEdit.addTextChangedListener(textWatcher);
		searchEdit.setOnTouchListener(touchListener);

		Resources res = getResources();
		clearIcon = res.getDrawable(R.drawable.search_clear);
		searchIcon = res.getDrawable(R.drawable.search_bar_icon_normal);

		searchEdit.setOnKeyListener(new RecommendKeyListener(this));


		listView.setonRefreshListener(new RecommendLoadMoreListener(this));

		listView.setOnItemClickListener(new RecommendItemClickListener(this));

	}

	public void openSettings() {
		Intent itemIntent = new Intent(this, RenmaiRecommendSet.class);
		// Request code 0; onActivityResult ignores the request code and acts only on resultCode 0.
		startActivityForResult(itemIntent, 0);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}


	public void resetSearch() {
		// Clears both the keyword field and the text box before reloading, so a later page request
		// sends no filter.
		listView.enterRefreshing();
		page = 1;
		keyword = null;
		searchEdit.setText((String) null);
		loadUsers((String) null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Applies to every result, including resultCode 1 from the keyword screen's return paths,
		// which triggers no reload.
		page = 1;
		switch (resultCode) {
		case 0:
			// 人脉搜索
			if (data != null) {
				// 重置搜索
				listView.enterRefreshing();
				searchEdit.setText((String) null);
				// getExtras() is used without a null check, so data must carry extras. The keyword
				// is stored in the field while the text box stays empty.
				keyword = data.getExtras().getString("keyword");
				listView.enterRefreshing();
				loadUsers(keyword);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.renmai_right_btn:
			openSettings();
			break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_list);
		initProgressDialog();
		initListeners();
		
		// Intent获取进来的人脉搜索keyword，发起搜索分页
		Bundle extras = getIntent().getExtras();
		// This extra is named "keyWords", unlike the "keyword" extra read in onActivityResult.
		// When present, it loads a filtered page 1 and returns before resetSearch.
		if (extras != null) {
			// string

			String intentKeyword = extras.getString("keyWords");
			// 发起请求
			if (intentKeyword != null) {

				keyword = intentKeyword;
				loadUsers(intentKeyword);
				return;

			}

		}
		// Runs only when no intent keyword search was sent, loading an unfiltered page 1.
		resetSearch();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Evaluated on each resume, so the empty view reflects items only as they stand at that
		// moment.
		if (null != items && items.size() == 0) {
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press finishes with the leftward slide; every other key
		// returns false without calling super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	};

}
