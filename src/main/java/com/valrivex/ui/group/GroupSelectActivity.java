/*
 * Lets the user pick joined groups (category 3) as targets for a post. onCreate clears the static
 * selection map, sets up the header and loads cached groups (message 3). It then requests
 * "group/getMyJoin/" and saves the current time as the new "groupCtime". Success code 1 parses and
 * saves the groups and posts 1; any other reply or an error posts 2. Confirm copies the selection
 * into FriendsDynamicReleaseActivity.selectedGroups with result 100, and Return sets 200 without
 * copying.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.parser.GroupParser;
import com.valrivex.ui.adapter.GroupSelectAdapter;
import com.valrivex.ui.dynamic.FriendsDynamicReleaseActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：选择要发布到的分组界面
 */
public class GroupSelectActivity extends BaseActivity {

	RTPullListView1 listView;
	GroupSelectAdapter adapter;
	List groups;
	List dbGroups;
	Context context;
	private final int type = 3;

	/**
	 * A static map shared across instances and cleared in each onCreate; its keys are Integer, as
	 * the cast in onClick requires.
	 */
	public static Map selectedGroups = new ConcurrentHashMap();

	private void initProgressDialog() {
		// These header views are inherited, and onCreate calls initHeadView just before this
		// method.
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("选择圈子");
		moreButton.setText("确定");
		moreButton.setVisibility(View.VISIBLE);
	}

	Handler handler = new GroupSelectHandler(this);

	private void loadFromDb() {
		dbGroups = GroupService.getGroups(context, type);
		handler.sendEmptyMessage(3);
	}

	/**
	 * 请求我加入的圈子
	 */
	final void requestMyGroups() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put(
				"lastTime",
				AppUtils.getUserInfoStore(context).getString(
						"groupCtime", "0"));
		// Stored in seconds before the reply arrives, so the next lastTime moves forward even if
		// this request fails; for example, 5432 ms is stored as "5".
		AppUtils.getUserInfoStore(context).setString(
				"groupCtime",
				System.currentTimeMillis() / 1000 + "");
		sendGetRequest("group/getMyJoin/", params,
				RequestType.GET_GROUPR_MY);
	}

	@Override
	public void onError(int errorCode, RequestType type) {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onResponse(String response, RequestType type) {
		if (type == RequestType.GET_GROUPR_MY
				&& GroupParser.parseSuccessCode(response) == 1) {
			// Unlike GroupMineActivity, the list is not read back after saving; dbGroups keeps the
			// parsed result.
			dbGroups = GroupParser.parseGroupListAndSaveCtime(response, this.type,
					context);
			GroupService.saveGroups(context, dbGroups, this.type);
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			// Result 200 closes the screen without touching the release screen's selection.
			this.setResult(200);
			finish();
			break;
		case R.id.renmai_my_more_btn:
			this.setResult(100);
			for (Iterator iterator = selectedGroups.keySet().iterator(); iterator
					.hasNext();) {
				int key = (Integer) iterator.next();
				AppUtils.logDebug("GroupSelectActivity.groupsCache",
						selectedGroups.get(key));
			}
			// Clearing first makes the release screen's map hold exactly this selection, dropping
			// earlier choices.
			FriendsDynamicReleaseActivity.selectedGroups.clear();
			FriendsDynamicReleaseActivity.selectedGroups.putAll(selectedGroups);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_select_list);
		// Clearing here means every visit to the screen starts with nothing selected.
		selectedGroups.clear();
		context = this;
		initHeadView();
		initProgressDialog();
		groups = new ArrayList();
		listView = (RTPullListView1) findViewById(R.id.group_commen_list);
		adapter = new GroupSelectAdapter(context, groups);
		listView.setAdapter(adapter);
		loadFromDb();
		requestMyGroups();
		// 去掉脚布局
		listView.removeFootView();
		// The footer is removed above, and only pull-to-refresh is wired.
		listView.setonRefreshListener(new GroupSelectListener(this));
	}
}
