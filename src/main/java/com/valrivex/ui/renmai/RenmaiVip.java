/*
 * Screen listing VIP users, with paging, keyword search and an industry filter. onCreate loads the
 * rows cached under "RenmaiVip" in RenmaiUserDao and sends message 4 to handler88. Later loads go
 * through sendGetRequest, and onResponse parses the reply, updates the paging counters and answers
 * with a handler message. A first-page reply replaces the cache and sends 5, a later page sends 3,
 * and failures send 1 or 2. Search, load-more, item taps and the clear icon are handled by small
 * listener classes that hold this activity.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.RenmaiUserDao;
import com.valrivex.parser.RenmaiUserParser;
import com.valrivex.ui.adapter.UserCardAdapter;
import com.valrivex.ui.contacts.SelIndustryActivity;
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
public class RenmaiVip extends BaseActivity {

	private Button returnButton;
	private LinearLayout rightButton;
	private TextView titleView14;
	RTPullListView1 listView;
	EditText searchEdit;
	UserCardAdapter adapter;
	/**
	 * cards is the list handed to the adapter; dataList receives each parsed or cached result.
	 */
	List cards = new ArrayList();
	List dataList = new ArrayList();
	String keyword;
	Drawable clearIcon;
	Drawable searchIcon;
	/**
	 * nowPage and totalPages come from the reply's data object on each non-empty result. page is
	 * reset to 1 on a full refresh or a filter change.
	 */
	int nowPage;
	int totalPages;
	int page = 1;
	/**
	 * 0 means no industry filter.
	 */
	int industryId = 0;

	public Handler handler88 = new VipHandler (this);

	private TextWatcher textWatcher = new VipTextWatcher(
			this);

	private View.OnTouchListener touchListener = new VipClearTouchListener(
			this);

	/**
	 * Requests a further page. The keyword is sent only when non-empty, and industryId only when
	 * tag is non-zero. For example, page 3 with a null keyword and tag 0 sends just the
	 * credentials and the page number. The reply arrives as GET_LISTINFO_RENMAI_VIP_NEXT.
	 */
	public void requestVipPage(int page, String keyword, int tag) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		params.put("", page);
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		}
		if (tag != 0) {
			params.put("industryId", tag);
		}
		sendGetRequest(
				"User/getVipUserList/", params,
				RequestType.GET_LISTINFO_RENMAI_VIP_NEXT);
	}

	/**
	 * Requests the first page. Unlike requestVipPage, industryId is always sent, as 0 when no
	 * filter is chosen. The reply arrives as GET_LISTINFO_RENMAI_VIP_NEW, which replaces the
	 * cache.
	 */
	public void requestVipListNew(String keyword, int tag) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		params.put("", 1);
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		}
		if (tag != 0) {
			params.put("industryId", tag);
		} else {
			params.put("industryId", 0);
		}
		sendGetRequest(
				"User/getVipUserList/", params,
				RequestType.GET_LISTINFO_RENMAI_VIP_NEW);
	}

	@Override
	public void onResponse(String tag, RequestType requestType) {
		try {
			// dataList is reassigned before the JSON is checked, so the list held before this call
			// is dropped even if parsing then fails.
			dataList = RenmaiUserParser.parseRenmaiUsers(tag);
			JSONObject dataJson = new JSONObject(tag);
			// Paging fields are read only when rows came back; an empty result keeps the previous
			// counters and shows the server's message field instead.
			if (dataList.size() != 0) {
				JSONObject d = dataJson.getJSONObject("data");
				nowPage = d.getInt("nowPage");
				totalPages = d.getInt("totalPages");
				// A first-page result replaces the stored "RenmaiVip" rows and reads them back, so
				// dataList ends up as stored, not as parsed.
				if (requestType == RequestType.GET_LISTINFO_RENMAI_VIP_NEW) {
					RenmaiUserDao.deleteUsers(
							RenmaiVip.this, "RenmaiVip");
					RenmaiUserDao.saveUsers(RenmaiVip.this,
							dataList);
					dataList.clear();
					dataList = RenmaiUserDao
							.getUsers(RenmaiVip.this,
									"RenmaiVip");
					handler88.sendEmptyMessage(5);
				} else {
					handler88.sendEmptyMessage(3);
				}
			} else {
				if (requestType == RequestType.GET_LISTINFO_RENMAI_VIP_NEW) {
					handler88.sendEmptyMessage(5);
				} else {
					handler88.sendEmptyMessage(3);
				}
				AppUtils.showToastOnLooper(RenmaiVip.this,
						dataJson.getString("message"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			onError(0, requestType);
		}

	}

	@Override
	public void onError(int tag, RequestType requestType) {
		if (requestType == RequestType.GET_LISTINFO_RENMAI_VIP_NEW) {
			handler88.sendEmptyMessage(1);
		} else {
			handler88.sendEmptyMessage(2);
		}
	}

	/**
	 * Binds the views, adds the search box as a list header and creates the adapter over cards. It
	 * must run before initListeners, which uses the views found here.
	 */
	public void initProgressDialog() {

		returnButton = (Button) this.findViewById(R.id.renmai_return_btn);
		rightButton = (LinearLayout) this.findViewById(R.id.renmai_right_btn);
		listView = (RTPullListView1) this.findViewById(R.id.renmai_vip_list);
		titleView14 = (TextView) this.findViewById(R.id.renmai_title);
		View view = getLayoutInflater().inflate(R.layout.mm_renmai_search,
				null);
		searchEdit = (EditText) view.findViewById(R.id.mm_renmai_search);
		// The header is added before setAdapter, which older Android list views require.
		listView.addHeaderView(view);
		listView.setFooterDividersEnabled(false);
		adapter = new UserCardAdapter(this,cards);
		listView.setAdapter(adapter);
	}

	/**
	 * Wires the buttons, the search box and the list to their listeners, and loads the two
	 * search-bar drawables into fields.
	 */
	public void initListeners() {
		titleView14.setText("");
		returnButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(textWatcher);
		searchEdit.setOnTouchListener(touchListener);
		Resources res = getResources();
		clearIcon = res.getDrawable(R.drawable.search_clear);
		searchIcon = res.getDrawable(R.drawable.search_bar_icon_normal);

		searchEdit.setOnKeyListener(new VipKeyListener(this));
		listView.setonRefreshListener(new VipLoadMoreListener(this));
		listView.setOnItemClickListener(new VipItemClickListener(this));
	}

	public void openIndustrySelect() {
		Intent intent = new Intent(this, SelIndustryActivity.class);
		intent.putExtra("tag", 1);
		// The request code is 0; onActivityResult ignores the request code and looks only at the
		// result code.
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Resets to page 1 with no keyword and requests the first page unfiltered; the industryId
	 * field itself is left as it was.
	 */
	public void refreshList() {
		listView.enterRefreshing();
		page = 1;
		keyword = null;
		// Setting the text also fires the TextWatcher attached to the search box.
		searchEdit.setText(null);
		requestVipListNew(null,0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// page is reset for any result, even when nothing is reloaded.
		page = 1;
		switch (resultCode) {
		// Only result code 0 with a non-null intent reloads: the industry id is read from its
		// extras and used to filter a new first page.
		case 0:
			if (data != null) {
				listView.enterRefreshing();
				searchEdit.setText(null);
				industryId = data.getExtras().getInt("");
				requestVipListNew(null, industryId);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.renmai_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.renmai_right_btn:
			openIndustrySelect();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.renmai_list);
		initProgressDialog();
		initListeners();
		// The cache is read after the views and listeners exist, because message 4 to handler88
		// follows at once.
		dataList = RenmaiUserDao.getUsers(RenmaiVip.this,
				"RenmaiVip");
		handler88.sendEmptyMessage(4);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press closes the screen, with the slide-out animation; repeats from
		// a held key are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		} else {
			return false;
		}
	}
}
