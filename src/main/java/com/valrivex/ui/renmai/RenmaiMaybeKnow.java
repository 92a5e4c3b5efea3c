/*
 * Shows a pageable, searchable list of people the user may know, with a filter picked on
 * RenmaiMaybeKnowMore. onCreate binds views, attaches listeners and asks for page 1 with type
 * "all". requestNewList and requestNextPage send the same GET and differ only in page number and
 * request type. onResponse and onError turn each reply into a message on handler81, chosen by that
 * request type, so the list itself is updated by the handler and not in the network callback. The
 * fields page, type, keyword, nowPage and totalPages hold the paging and filter state shared with
 * the listeners and the handler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.adapter.KnownRenmaiAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.parser.MaybeKnowUserParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiMaybeKnow extends BaseActivity {
	RTPullListView1 listView;

	/**
	 * Filled from the reply's data object whenever a reply has at least one item; an empty reply
	 * leaves the old values in place.
	 */
	int nowPage, totalPages;

	/**
	 * dataList is the list given to the adapter; items is replaced by each parsed reply.
	 */
	List dataList = new ArrayList(), items = new ArrayList();

	/**
	 * type uses the codes of requestNewList: 1 company, 2 school, 3 two_contact, any other value
	 * all.
	 */
	int page = 1, type = 0;
	String keyword;

	KnownRenmaiAdapter adapter;

	EditText searchEdit;

	Drawable searchIcon, clearIcon;

	public Handler handler81 = new MaybeKnowHandler(this);

	private TextWatcher searchWatcher = new SearchTextWatcher2(this);
	private View.OnTouchListener touchListener = new MaybeKnowClearTouchListener(
			this);

	private TextView titleView10;

	private LinearLayout emptyView;

	private Button returnButton;

	private LinearLayout rightButton;

	private ImageView topRightIcon;

	@Override
	public void onError(int errorCode, RequestType requestType) {
		// A failed first-page request posts 4 and a failed next-page request posts 3, so the
		// handler can tell the two apart.
		if (requestType == RequestType.GET_LISTINFO_RENMAI_MAYBE_KNOW_NEW) {
			handler81.sendEmptyMessage(4);
		} else {
			handler81.sendEmptyMessage(3);
		}
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		JSONObject json;
		// Set once the empty-reply branch has posted its message, so a JSONException from the
		// message lookup does not post a second one through onError.
		boolean posted = false;
		try {
			items = MaybeKnowUserParser.parseMaybeKnow(response);
			json = new JSONObject(response);
			if (items.size() != 0) {
				json = json.getJSONObject("data");
				nowPage = json.getInt("nowPage");
				totalPages = json.getInt("totalPages");
				// Message 5 answers a new list and 3 a next page; an empty reply uses the same
				// split.
				if (requestType == RequestType.GET_LISTINFO_RENMAI_MAYBE_KNOW_NEW) {
					handler81.sendEmptyMessage(5);
				} else {
					handler81.sendEmptyMessage(3);
				}
			} else {
				if (requestType == RequestType.GET_LISTINFO_RENMAI_MAYBE_KNOW_NEW) {
					handler81.sendEmptyMessage(5);
				} else {
					handler81.sendEmptyMessage(3);
				}
				posted = true;
				AppUtils.showToastOnLooper(this, json.getString("message"));
			}

		} catch (JSONException e) {
			// A missing data, nowPage, totalPages or message key ends here. If no handler message
			// was posted yet, the error message is posted as in onError.
			e.printStackTrace();
			if (!posted) {
				onError(0, requestType);
			}
		}

	}

	/**
	 * 加载更多
	 * 
	 * @param nextPage
	 * @param key
	 * @param type
	 */
	public void requestNextPage(int nextPage, String key, int type) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// Only the page number and the request type differ from requestNewList; this request type
		// makes onResponse post message 3.
		requestParams.put("p", nextPage);
		switch (type) {
			case 1:
				requestParams.put("type", "company");
				break;
			case 2:
				requestParams.put("type", "school");
				break;
			case 3:
				requestParams.put("type", "two_contact");
				break;

			default:
				requestParams.put("type", "all");
				break;
		}
		// A null or empty key adds no keyword, so the request carries only the token pair, page
		// and type.
		if (key != null && !key.equals("")) {
			requestParams.put("keyword", key);
		}
		sendGetRequest("User/getMightKnowUser/", requestParams,
				RequestType.GET_LISTINFO_RENMAI_MAYBE_KNOW_NEXT);
	}

	/**
	 * 重置列表 (搜索，type变更) (点击确认， 清空输入框， 变更type)
	 * 
	 * @param key
	 * @param type
	 */
	public void requestNewList(String key, int type) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// Always page 1, because this request replaces the list; its request type makes onResponse
		// post message 5.
		requestParams.put("p", 1);
		switch (type) {
			case 1:
				requestParams.put("type", "company");
				break;
			case 2:
				requestParams.put("type", "school");
				break;
			case 3:
				requestParams.put("type", "two_contact");
				break;

			default:
				requestParams.put("type", "all");
				break;
		}
		if (key != null && !key.equals("")) {
			requestParams.put("keyword", key);
		}
		sendGetRequest("User/getMightKnowUser/", requestParams,
				RequestType.GET_LISTINFO_RENMAI_MAYBE_KNOW_NEW);
	}

	/**
	 * Binds the views of renmai_list and puts the search box in as a list header; onCreate calls
	 * it before setupViews, which uses these fields.
	 */
	public void initProgressDialog() {
		emptyView = (LinearLayout) this.findViewById(R.id.list_no_data);
		returnButton = (Button) this.findViewById(R.id.renmai_return_btn);
		rightButton = (LinearLayout) this.findViewById(R.id.renmai_right_btn);
		titleView10 = (TextView) this.findViewById(R.id.renmai_title);
		listView = (RTPullListView1) this.findViewById(R.id.renmai_vip_list);
		topRightIcon = (ImageView) this.findViewById(R.id.renmai_list_top_rignt);
		// 更改右上角图标为下拉
		topRightIcon.setImageResource(R.drawable.renmai_list_top_right_drop);

		LayoutInflater inflater = this.getLayoutInflater();

		View view = inflater.inflate(R.layout.mm_renmai_search, null);

		searchEdit = (EditText) view.findViewById(R.id.mm_renmai_search);
		// The header is added here, before setupViews attaches the adapter.
		listView.addHeaderView(view);

		listView.setFooterDividersEnabled(false);

	}

	public void setupViews() {
		returnButton.setOnClickListener(this);

		rightButton.setOnClickListener(this);

		titleView10.setText("可能认识的人");

		adapter = new KnownRenmaiAdapter(this, dataList);
		listView.setAdapter(adapter);

		searchEdit.addTextChangedListener(searchWatcher);
		searchEdit.setOnTouchListener(touchListener);

		Resources r = this.getResources();
		clearIcon = r.getDrawable(R.drawable.search_clear);
		searchIcon = r.getDrawable(R.drawable.search_bar_icon_normal);
		searchEdit.setOnKeyListener(new MaybeKnowKeyListener(this));

		listView.setonRefreshListener(new MaybeKnowLoadMoreListener(this));
		// 这一下开始查看
		listView.setOnItemClickListener(new RenmaiMaybeKnowItemClickListener(
				this));
	}

	/**
	 * Request code 0 is not checked in onActivityResult; only the result code picks the filter.
	 */
	public void openMore() {
		startActivityForResult(
				new Intent(RenmaiMaybeKnow.this, RenmaiMaybeKnowMore.class), 0);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
	}

	/**
	 * Clears paging and search, then asks for page 1 with type 0, which requestNewList sends as
	 * "all".
	 */
	public void resetList() {
		// 重置筛选和搜索
		page = 1;
		keyword = null;
		// Clearing the text also runs searchWatcher, since EditText notifies its watchers on
		// setText.
		searchEdit.setText(null);

		requestNewList(null, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// page is reset even for a cancelled pick, where RenmaiMaybeKnowMore finishes without
		// setResult and the code is 0, which matches no case.
		page = 1;

		/*
		 * 返回的resultCode： 1-通过公司 2-通过学校 3-通过双向联系人
		 */

		switch (resultCode) {
			case 1:
				// Each case shows the refreshing header, clears the search box and stores the new
				// type before asking for page 1 of it.
				listView.enterRefreshing();
				searchEdit.setText(null);
				type = 1;
				requestNewList(null, type);
				break;
			case 2:
				listView.enterRefreshing();
				searchEdit.setText(null);
				type = 2;
				requestNewList(null, type);
				break;
			case 3:
				listView.enterRefreshing();
				searchEdit.setText(null);
				type = 3;
				requestNewList(null, type);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.renmai_return_btn:
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				break;
			case R.id.renmai_right_btn:
				openMore();
				break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.renmai_list);

		initProgressDialog();
		setupViews();

		// The refresh header is shown before resetList sends the first request.
		listView.enterRefreshing();
		resetList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the screen; held-key repeats and other keys return
		// false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (dataList != null && dataList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
}
