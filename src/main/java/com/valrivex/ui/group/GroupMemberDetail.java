/*
 * Shows the members of one group in a pull-to-refresh list, using the group id passed in the
 * launching intent. Pages come from "Group/getGroupMembers/" and are signed with the current
 * user's token and secret. onResponse parses each page into RenmaiUser objects and buffers them in
 * pendingMembers. It then posts message 1 for a first-page refresh or message 2 for a later page
 * to the handler. applyLatestMembers replaces the list bound to the adapter with the buffer, and
 * appendMembers adds the buffer to its end.
 */
package com.valrivex.ui.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;
import com.valrivex.ui.adapter.RenmaiVipAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述：圈子成员
 */
@SuppressLint("HandlerLeak")
public class GroupMemberDetail extends BaseActivity {

	/**
	 * Set to the activity in onCreate before initViews runs, because initViews builds its
	 * LayoutInflater from it.
	 */
	Context context;
	private Button returnButton;
	private LinearLayout rightButton;
	private LayoutInflater inflater;

	private TextView titleView;
	private RelativeLayout footView;
	/**
	 * Stays 0 until onCreate reads the "gid" extra, and it is sent as "gid" with every request.
	 */
	private int groupId = 0;
	/**
	 * initProgressDialog resets this to 1, but loadMembers uses its own argument and never reads
	 * this field.
	 */
	int page = 1;// 当前页面（主要用于下拉多页处理）
	/**
	 * Overwritten by every parsed response of either type, so it always reflects the most recent
	 * page received.
	 */
	public int totalPages;
	int nowPage;

	/**
	 * A staging buffer that onResponse fills; each apply or append empties it, so any batch is
	 * shown at most once.
	 */
	private List pendingMembers = new ArrayList();// 请求回来的数据
	List<RenmaiUser> members = new ArrayList<RenmaiUser>();// 全部数据：（老数据+请求回来的新数据）
	private RenmaiVipAdapter adapter;
	RTPullListView1 listView;

	/**
	 * Receives message 1 after a first page is buffered and message 2 after a later page.
	 */
	private Handler handler = new GroupMemberDetailHandler(this);

	/**
	 * 获取圈子成员列表（指定页）
	 */
	void loadMembers(int page) {
		// Tagged GROUP_MEMBER_NEXT, so the reply takes the append path in onResponse; for example,
		// loadMembers(3) sends p=3 with the current gid.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("p", page);
		params.put("gid", groupId);
		sendGetRequest("Group/getGroupMembers/", params,
				RequestType.GROUP_MEMBER_NEXT);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.renmai_title);
		titleView.setText("圈子成员");

		returnButton = (Button) findViewById(R.id.renmai_return_btn);
		rightButton = (LinearLayout) findViewById(R.id.renmai_right_btn);
		rightButton.setVisibility(View.GONE);

		listView = (RTPullListView1) findViewById(R.id.renmai_vip_list);

		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.list_footview, null);
		footView = (RelativeLayout) view.findViewById(R.id.list_footview);
		listView.addFooterView(view);
		// The adapter holds the members list itself, so changing that list and calling
		// notifyDataSetChanged is enough to redraw it.
		adapter = new RenmaiVipAdapter(this, members);
		listView.setAdapter(adapter);

	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		returnButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// The refresh and item-click listeners are given the activity, so they can call its
		// package-private methods.
		listView.setonRefreshListener(new GroupMemberDetailListener(this));
		listView.setOnItemClickListener(new GroupMemberDetailItemClickListener(
				this));
	}

	/**
	 * 显示最新数据
	 */
	final void applyLatestMembers() {
		// An empty or absent batch leaves the members already shown in place instead of clearing
		// the list.
		if (pendingMembers != null && pendingMembers.size() > 0) {
			AppUtils.logDebug("mira", "netDate:" + pendingMembers.size());
			members.clear();
			// The list was just cleared, so inserting at index 0 amounts to a plain replace.
			members.addAll(0, pendingMembers);
			adapter.notifyDataSetChanged();
			pendingMembers.clear();
		}
		// Runs even when no new members arrived.
		listView.beginRefresh();
	}

	/**
	 * 显示上拉进来的数据
	 */
	final void appendMembers() {
		// Adds the batch after the existing members, and unlike applyLatestMembers it does not
		// call beginRefresh.
		if (pendingMembers != null && pendingMembers.size() > 0) {
			members.addAll(pendingMembers);
			adapter.notifyDataSetChanged();
			pendingMembers.clear();
		}
	}

	/**
	 * 发出请求，用于刷新最新数据
	 */
	private void requestLatestMembers() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		// This request is always for page 1 and is tagged GROUP_MEMBER_LATEST, so its reply
		// replaces the whole list.
		params.put("p", 1);
		params.put("gid", groupId);
		sendGetRequest("Group/getGroupMembers/", params,
				RequestType.GROUP_MEMBER_LATEST);
	}

	/**
	 * A failed request posts no message, so neither the buffer nor the list changes.
	 */
	@Override
	public void onError(int errorCode, RequestType type) {
	}

	@Override
	public void onResponse(String response, RequestType type) {
		if (type == RequestType.GROUP_MEMBER_LATEST && response != null) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				// org.json's getString coerces the value, so both "1" and the number 1 pass; a
				// missing key throws and the response is dropped in the catch block.
				if (jsonObject != null
						&& "1".equals(jsonObject.getString("success"))) {
					if (jsonObject.getString("data") != null) {
						JSONObject jsonObject1 = jsonObject
								.getJSONObject("data");
						// count and totalRows are discarded, but they must still be present,
						// otherwise getString throws and the page is lost.
						jsonObject1.getString("count");
						totalPages = jsonObject1.getInt("totalPages");
						jsonObject1.getString("totalRows");
						nowPage = jsonObject1.getInt("nowPage");

						// Each element of the inner "data" array becomes one RenmaiUser. If an
						// exception occurs partway through, the members parsed so far stay in
						// pendingMembers and no message is sent.
						JSONArray list = jsonObject1.getJSONArray("data");
						for (int i = 0; i < list.length(); i++) {
							JSONObject obj = (JSONObject) list.get(i);
							RenmaiUser member = new RenmaiUser();
							member.paseJSON(obj);
							pendingMembers.add(member);
						}
						// Sent only once the whole page has been buffered.
						handler.sendEmptyMessage(1);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The two request types are distinct, so at most one of the two parsing blocks runs for a
		// given response.
		if (type == RequestType.GROUP_MEMBER_NEXT && response != null) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject != null
						&& "1".equals(jsonObject.getString("success"))) {
					if (jsonObject.getString("data") != null) {
						JSONObject jsonObject1 = jsonObject
								.getJSONObject("data");
						jsonObject1.getString("count");
						totalPages = jsonObject1.getInt("totalPages");
						AppUtils.logDebug("GroupMemberDetail", "--上拉加载-totalPages-"+totalPages);
						jsonObject1.getString("totalRows");
						nowPage = jsonObject1.getInt("nowPage");
						JSONArray list = jsonObject1.getJSONArray("data");
						for (int i = 0; i < list.length(); i++) {
							JSONObject obj = (JSONObject) list.get(i);
							RenmaiUser member = new RenmaiUser();
							member.paseJSON(obj);
							pendingMembers.add(member);
						}
						handler.sendEmptyMessage(2);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 重新从第一页刷新
	 */
	public void initProgressDialog() {
		// Shows the refreshing header, resets page to 1 and asks for the first page again.
		listView.enterRefreshing();
		page = 1;
		requestLatestMembers();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_return_btn:
			this.finish();
			// The slide animation is set right after finish so that the closing transition uses
			// it.
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_list);
		context = this;
		Bundle bundle = this.getIntent().getExtras();
		// Bundle.getInt returns 0 when "gid" is absent.
		groupId = bundle.getInt("gid");
		// Without a network connection no request is sent, and only a toast is shown.
		if (AppUtils.isNetworkAvailable(context)) {
			AppUtils.showSmallProgress(context, "网络数据加载中...");
			requestLatestMembers();
		} else {
			Toast.makeText(context, "请检查设备网络连接状态...", Toast.LENGTH_SHORT).show();
		}
		// initListeners uses the buttons and the list found by initViews, so it must run second.
		initViews();
		initListeners();
	}
}
