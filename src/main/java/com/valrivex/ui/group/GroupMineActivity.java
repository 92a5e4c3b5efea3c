/*
 * Shows the groups the current user has joined, which are stored locally under category 3.
 * onCreate loads the cached groups and posts message 3; each onResume asks "group/getMyJoin/" for
 * changes since the stored "groupCtime" value. With success code 1 the reply is parsed, saved,
 * read back from the database and message 1 is posted. Code 0 reads the cache again and posts 2,
 * and errors post 4.
 */
package com.valrivex.ui.group;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.parser.GroupParser;
import com.valrivex.ui.adapter.GroupRankListAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的广场
 */
public class GroupMineActivity extends BaseActivity {

	/** 要使用的属性 */
	RTPullListView1 listView;
	GroupRankListAdapter adapter;
	List groups;
	/**
	 * Holds the latest list read from the database; groups is the list bound to the adapter.
	 */
	List dbGroups;
	Activity activity;
	/**
	 * Set true when a request is sent, and only onResponse sets it back to false.
	 */
	boolean loading;
	LinearLayout emptyView;
	TextView noticeView;
	/**
	 * Passed to the parser, the save and every read, so all three use the same stored category.
	 */
	private final int type = 3;

	private void initProgressDialog() {
		dbGroups = GroupService.getGroups(activity, type);
		handler.sendEmptyMessage(3);
	};

	Handler handler = new GroupMineHandler(this);

	/**
	 * 获取我加入的圈子
	 */
	final void requestMyGroups() {
		loading = true;
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		// Defaults to "0" when no time is stored yet, so the first request asks for everything.
		params.put(
				"lastTime",
				AppUtils.getUserInfoStore(activity).getString(
						"groupCtime", "0"));
		sendGetRequest("group/getMyJoin/", params,
				RequestType.GET_GROUPR_MY);
	}

	@Override
	public void onError(int errorCode, RequestType type) {
		handler.sendMessage(handler.obtainMessage(4));
	}

	@Override
	public void onResponse(String response, RequestType type) {
		// Responses with any code other than 1 or 0 post no message, but they still clear loading.
		if (type == RequestType.GET_GROUPR_MY
				&& GroupParser.parseSuccessCode(response) == 1) {
			dbGroups = GroupParser.parseGroupListAndSaveCtime(response, this.type,
					activity);
			GroupService.saveGroups(activity, dbGroups, this.type);
			// Reading back after saving makes the displayed list match what the database holds,
			// not just the new rows.
			dbGroups = GroupService.getGroups(activity, this.type);
			handler.sendEmptyMessage(1);
		} else if (type == RequestType.GET_GROUPR_MY
				&& GroupParser.parseSuccessCode(response) == 0) {
			dbGroups = GroupService.getGroups(activity, this.type);
			handler.sendEmptyMessage(2);
		}
		loading = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_commen_list);
		activity = this;
		groups = new ArrayList();
		emptyView = (LinearLayout) findViewById(R.id.no_data);
		noticeView = (TextView) findViewById(R.id.group_notice);
		listView = (RTPullListView1) findViewById(R.id.group_commen_list);
		adapter = new GroupRankListAdapter(activity, groups);
		listView.setAdapter(adapter);
		initProgressDialog();
		// The footer is removed because this list loads no further pages.
		listView.removeFootView();
		listView.setonRefreshListener(new GroupMineListener(this));
		// Takes over the click on GroupMainActivity's static title view and removes its drawables.
		GroupMainActivity.topTitle.setOnClickListener(this);
		GroupMainActivity.topTitle.setCompoundDrawables(null, null, null, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen always triggers a fresh request.
		requestMyGroups();
	}
}
