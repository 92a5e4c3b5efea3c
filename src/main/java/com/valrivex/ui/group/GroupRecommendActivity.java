/*
 * Shows recommended groups, stored locally under category 1. onCreate first posts message 1 for
 * the cached list and then requests page 1 from "group/getGroupRecommend/". Each
 * GET_GROUPRECOMMEND reply is parsed with GroupParser.parseGroupPage, saved to the same category
 * and announced with message 1, and errors post message 2.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.parser.GroupParser;
import com.valrivex.ui.adapter.GroupRecommendAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.ui.login.LoginUserHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：推荐栏目
 */
public class GroupRecommendActivity extends BaseActivity {

	RTPullListView1 listView;
	GroupRecommendAdapter adapter;
	List groups;
	/**
	 * Filled from the cache at startup and replaced by the parsed list on each reply; groups is
	 * the list bound to the adapter.
	 */
	List dbGroups;
	Context context;
	LinearLayout emptyView;
	TextView noticeView;

	private void initProgressDialog() {

		dbGroups = GroupService.getGroups(context, 1);
		handler.sendEmptyMessage(1);
	};

	Handler handler = new GroupRecommendHandler(this);

	/**
	 * 请求推荐圈子
	 */
	final void requestRecommend() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("p", 1);
		sendGetRequest("group/getGroupRecommend/", params,
				RequestType.GET_GROUPRECOMMEND);
	}

	@Override
	public void onError(int errorCode, RequestType type) {
		handler.sendMessage(handler.obtainMessage(2));
	}

	@Override
	public void onResponse(String response, RequestType type) {
		if (type == RequestType.GET_GROUPRECOMMEND) {
			// The response is parsed without checking a success code first.
			dbGroups = GroupParser.parseGroupPage(response, 1, 1);
			GroupService.saveGroups(context, dbGroups, 1);
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_commen_list);
		context = this;
		emptyView = (LinearLayout) findViewById(R.id.no_data);
		noticeView = (TextView) findViewById(R.id.group_notice);
		groups = new ArrayList();
		listView = (RTPullListView1) findViewById(R.id.group_commen_list);
		adapter = new GroupRecommendAdapter(this, groups);
		listView.setAdapter(adapter);
		initProgressDialog();
		// The cached list is posted before the network request, so stored data can appear first
		// and fresh data follows.
		requestRecommend();
		listView.setonRefreshListener(new GroupRecommendListener(this));
		// 去掉脚布局
		listView.removeFootView();
		// Takes over the click on GroupMainActivity's static title view and removes its drawables.
		GroupMainActivity.topTitle.setOnClickListener(this);
		GroupMainActivity.topTitle.setCompoundDrawables(null, null, null, null);
	}
}
