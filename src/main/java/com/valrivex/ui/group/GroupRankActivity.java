/*
 * Shows the recommended group ranking with a search box as the list header and a footer view. Both
 * request methods call "Group/getGroupRecommend/" and add "keyword" only when it is non-empty.
 * requestRecommend always asks for page 1 as GROUP_RECOMMEND_LIST, and requestRecommendPage asks
 * for any page as GET_GROUP_RECOMMEND_LIST_NEXT. onResponse in this class does nothing. The
 * scroll, key, refresh and item-click listeners are each given the activity.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.valrivex.R;
import com.valrivex.ui.adapter.GroupRankArrayAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：圈子排名
 */
public class GroupRankActivity extends BaseActivity {

	RTPullListView listView;
	EditText searchInput;
	RelativeLayout footView;

	private String TAG = "GroupRankActivity";
	/**
	 * Field initialisers run after the superclass constructor, so this refers to the activity
	 * being built.
	 */
	private Context context = this;

	int page = 1;
	Boolean loading = false;// 正在加载

	/**
	 * groups feeds the adapter, while extraGroups collects paged or incoming rows apart from it.
	 */
	List groups = new ArrayList(); // 与Adapter绑定的集合
	List extraGroups = new ArrayList();// 分页或者脏数据一次放到此集合

	GroupRankArrayAdapter adapter;
	/**
	 * Cleared by initProgressDialog together with resetting page to 1.
	 */
	String lastKeyword;

	/**
	 * Built during field initialisation, so it exists before initViews attaches it to the list.
	 */
	AbsListView.OnScrollListener scrollListener = new GroupRankScrollListener(
			this);

	/**
	 * 初始化View
	 */
	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.group_commen_list);
		View searchView = getLayoutInflater().inflate(
				R.layout.group_recommend_search, null);
		searchInput = (EditText) searchView.findViewById(R.id.mm_renmai_search);
		// The search view becomes the list's header row, so it sits above the data rows.
		listView.addHeaderView(searchView);

		View listFootView = LayoutInflater.from(this).inflate(
				R.layout.list_footview, null);

		footView = (RelativeLayout) listFootView
				.findViewById(R.id.list_footview);
		listView.addFooterView(listFootView);
		listView.setOnScrollListener(scrollListener);
		listView.initState();
	}

	/**
	 * 初始化Adapter
	 */
	private void initAdapter() {
		// The adapter is bound to groups itself, so later changes to that list reach the view
		// after a notify.
		adapter = new GroupRankArrayAdapter(this, groups);
		listView.setAdapter(adapter);
		searchInput.setOnKeyListener(new GroupRankKeyListener(this));
		listView.setonRefreshListener(new GroupRankListener(this));
		listView.setOnItemClickListener(new GroupRankItemClickListener(this));
	}

	@Override
	public void onError(int errorCode, RequestType type) {
	}

	/**
	 * 推荐圈子排名的上拉加载更多,做为一个翻页的管理
	 * 
	 * @param page
	 *            页面
	 * @param keyword
	 *            关键字
	 */
	public void requestRecommendPage(int page, String keyword) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("p", page);
		// A null or empty keyword means an unfiltered request; for example,
		// requestRecommendPage(2, "") sends only the token, the secret and p=2.
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		}
		sendGetRequest("Group/getGroupRecommend/", params,
				RequestType.GET_GROUP_RECOMMEND_LIST_NEXT);
	}

	public void requestRecommend(String keyword) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("p", 1);
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		}
		sendGetRequest("Group/getGroupRecommend/", params,
				RequestType.GROUP_RECOMMEND_LIST);
	}

	/**
	 * Responses of either request type are not handled in this method.
	 */
	@Override
	public void onResponse(String response, RequestType type) {

	}

	/** handler */
	public Handler handler = new GroupRankHandler(this);

	/**
	 * 重新加载第一页数据
	 */
	public void initProgressDialog() {
		page = 1;
		lastKeyword = null;
		// An empty keyword skips the filter, so this reloads the unfiltered first page.
		requestRecommend("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_commen_list);
		// initAdapter uses listView and searchInput, which initViews sets, so it must run second.
		initViews();
		initAdapter();
	}
}
