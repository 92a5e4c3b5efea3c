/*
 * Shows two recent-visit lists behind tabs: people who viewed the current user, and people the
 * user viewed. Each load first reads the cached counts from shared preferences and a page of rows
 * from VisitorService. It then asks the server for newer entries, passing as last_time either the
 * time of the newest stored row or, when the page is empty, the stored install time. onResponse
 * writes the returned rows into the local store, re-reads the current page and posts a numbered
 * message to handler22. The mode field decides which list, adapter and store the load, clear,
 * next-page and item-click code uses.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.VisitOthor;
import com.valrivex.db.bean.Visitor;
import com.valrivex.db.dao2.VisitorService;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.DynamicVisitorAdapter;
import com.valrivex.ui.adapter.VisitorAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.PersonCard;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.SharedPrefsUtil;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近访客
 * 
 */
public class DianamicRecentv extends BaseActivity {
	// 显示模式: 0>显示谁看过我,1>显示我看过谁
	int MODE_VISITORS = 0, MODE_I_SEE_WHOM = 1;
	/**
	 * Starts in visitors mode, which matches bindListeners attaching visitorAdapter first.
	 */
	int mode = MODE_VISITORS;
	/**
	 * The two lists backed by the adapters; the similarly named visitorsList and visitOthorsList
	 * hold the page last read from storage or the server instead.
	 */
	ArrayList visitorList, visitOthorList;
	VisitorAdapter visitOthorAdapter;
	DynamicVisitorAdapter visitorAdapter;;
	ArrayList visitorsList, visitOthorsList;
	private String logTag = "DianamicRecentv";
	TextView totalCountView, todayCountView, dividerView;
	RelativeLayout footView;
	RTPullListView listView;
	/**
	 * isLoading2 is set true only when a request goes out while a cached page exists, and is reset
	 * in onResponse.
	 */
	boolean pending, isLoading2;
	LinearLayout emptyView;
	/**
	 * Counts are kept as strings because they are read from and written to shared preferences as
	 * strings.
	 */
	String todayCount = "0", totalCount = "0";
	private TextView seeMeTab, iSeeWhomTab;
	/**
	 * Page number used by the loads and by onResponse when re-reading storage; both tab clicks
	 * reset it to 1.
	 */
	int page = 1;
	/**
	 * Receives numbered messages from the loads, clearRecords, loadNextPage, onResponse and
	 * onError.
	 */
	private Handler handler22 = new DianamicRecentvHandler(this); // 处理请求回来的数据
	// 滑动事件监听

	AbsListView.OnScrollListener scrollListener = new DianamicRecentvScrollListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianamic_recenetvisitors);
		// Must run before bindListeners, because it creates listView and both adapters that
		// bindListeners attaches.
		initProgressDialog();
		bindListeners();
	}

	private void initProgressDialog() {
		initHeadView();
		titleView.setText("最近访客");

		moreButton.setText("清除");
		totalCountView = (TextView) findViewById(R.id.dianamic_recentv_totalcount);
		dividerView = (TextView) findViewById(R.id.dianamic_rv_devideline);
		emptyView = (LinearLayout) findViewById(R.id.chat_list_nomsg);
		todayCountView = (TextView) findViewById(R.id.dianamic_recentv_todaycount);
		seeMeTab = (TextView) findViewById(R.id.huodong_who_seeme);
		iSeeWhomTab = (TextView) findViewById(R.id.huodong_isee_whom);

		listView = (RTPullListView) findViewById(R.id.rt_listview);
		visitorList = new ArrayList();
		visitOthorList = new ArrayList();
		visitorAdapter = new DynamicVisitorAdapter(DianamicRecentv.this,
				visitorList);

		visitOthorAdapter = new VisitorAdapter(DianamicRecentv.this,
				visitOthorList);
		// The footer is inflated without a parent and is not attached to the list here.
		footView = (RelativeLayout) LayoutInflater.from(DianamicRecentv.this)
				.inflate(R.layout.list_footview, null)
				.findViewById(R.id.list_footview);
		listView.setOnScrollListener(scrollListener);
	}

	private void bindListeners() {
		listView.setAdapter(visitorAdapter);
		listView.setOnItemClickListener(this);

		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		iSeeWhomTab.setOnClickListener(this);
		seeMeTab.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		case R.id.renmai_my_more_btn:
			// 清除所有访客
			ConfirmDialog dialog = new ConfirmDialog(DianamicRecentv.this,
					new DianamicRecentvDialogListener(this), "确定", "取消", true);
			dialog.setTitle("温馨提示:");
			dialog.setMessage("确定要清除所有数据吗?");
			dialog.show();
			break;

		case R.id.huodong_who_seeme:
			// page and mode are set before the load so that it reads page 1 of the right store,
			// and the adapter swap keeps the list's item type in line with mode.
			page = 1;
			mode = MODE_VISITORS;
			seeMeTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.lsbg));
			iSeeWhomTab.setBackgroundDrawable(null);
			seeMeTab.setTextColor(getResources().getColor(
					R.color.huodong_selectedcolor));
			iSeeWhomTab.setTextColor(getResources().getColor(
					R.color.huodong_commoncolor));
			loadVisitors();
			listView.setAdapter(visitorAdapter);
			break;
		case R.id.huodong_isee_whom:
			page = 1;
			mode = MODE_I_SEE_WHOM;
			seeMeTab.setBackgroundDrawable(null);
			iSeeWhomTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.lsbg));
			seeMeTab.setTextColor(getResources().getColor(
					R.color.huodong_commoncolor));
			iSeeWhomTab.setTextColor(getResources().getColor(
					R.color.huodong_selectedcolor));
			loadVisitOthors();
			listView.setAdapter(visitOthorAdapter);
			break;

		default:
			break;
		}
	}

	/**
	 * 清除访客数据
	 */
	final void clearRecords() {
		// Both branches reset the single "todayCount" preference to "0", hide the count views,
		// empty the matching store and adapter list, and then post message 7 or 8; any other mode
		// value does nothing.
		if (mode == MODE_VISITORS) {
			todayCount = "0";
			SharedPrefsUtil.putSharedString(DianamicRecentv.this,
					SharedPrefsUtil.commonSharedName, "todayCount", todayCount);
			VisitorService.clearVisitors(this);
			todayCountView.setVisibility(View.INVISIBLE);
			dividerView.setVisibility(View.INVISIBLE);
			visitorList.clear();
			AppUtils.logDebug(logTag, "tempvisitors");
			handler22.sendEmptyMessage(7);
		} else if (mode == MODE_I_SEE_WHOM) {
			todayCount = "0";
			SharedPrefsUtil.putSharedString(DianamicRecentv.this,
					SharedPrefsUtil.commonSharedName, "todayCount", todayCount);
			todayCountView.setVisibility(View.INVISIBLE);
			dividerView.setVisibility(View.INVISIBLE);
			VisitorService.clearVisitOthers(this);
			visitOthorList.clear();
			AppUtils.logDebug(logTag, "TAG_I_SEE_WHOM");
			handler22.sendEmptyMessage(8);
		}
	}

	/**
	 * When the first page is non-empty, the newest stored row's ctime becomes last_time and
	 * message 2 is posted before the request; otherwise the stored "appinstallTime" value is sent.
	 * lastVisitor is only dereferenced in the non-empty branch.
	 */
	private void loadVisitOthors() {
		listView.onRefreshComplete();
		todayCount = SharedPrefsUtil.getSharedString(
				DianamicRecentv.this, SharedPrefsUtil.commonSharedName,
				"todayCount");
		totalCount = SharedPrefsUtil.getSharedString(
				DianamicRecentv.this, SharedPrefsUtil.commonSharedName,
				"totalCount");
		visitOthorsList = VisitorService.getVisitOthers(this, page);
		VisitOthor lastVisitor = VisitorService.getLatestVisitOther(this);
		System.out.println("tempvisitOthors" + visitOthorsList);
		System.out.println("lastVisitor" + lastVisitor);
		RequestParams params = new RequestParams();
		// Assumes a user is logged in; getCurrentUser() is dereferenced without a null check.
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		if (!visitOthorsList.isEmpty()) {
			System.out.println("tempvisitOthors" + visitOthorsList);
			isLoading2 = true;
			params.put("last_time", lastVisitor.getCtime());
			handler22.sendEmptyMessage(2);

			sendRequest(AppConfig.GET_MY_VISITED_URL, params,
					RequestType.NOTIFY_GETMYVISITED);
		} else {
			params.put(
					"last_time",
					SharedPrefsUtil.getSharedString(DianamicRecentv.this,
							SharedPrefsUtil.commonSharedName, "appinstallTime"));
			sendRequest(AppConfig.GET_MY_VISITED_URL, params,
					RequestType.NOTIFY_GETMYVISITED);
		}
	}

	/**
	 * Mirrors loadVisitOthors for the who-saw-me list, posting message 1 and calling the visitors
	 * URL.
	 */
	private void loadVisitors() {
		listView.onRefreshComplete();
		todayCount = SharedPrefsUtil.getSharedString(
				DianamicRecentv.this, SharedPrefsUtil.commonSharedName,
				"todayCount");
		totalCount = SharedPrefsUtil.getSharedString(
				DianamicRecentv.this, SharedPrefsUtil.commonSharedName,
				"totalCount");
		visitorsList = VisitorService.getVisitors(this, page);
		System.out.println("tempvisitors" + visitorsList);
		Visitor lastVisitor = VisitorService.getLatestVisitor(this);
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder
				.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		if (!visitorsList.isEmpty()) {
			isLoading2 = true;
			System.out.println("tempvisitOthors" + visitOthorsList);
			params.put("last_time", lastVisitor.getCtime());
			handler22.sendEmptyMessage(1);
			sendRequest(AppConfig.GET_VISITORS_URL, params,
					RequestType.NOTIFY_GETVISITORS);
		} else {
			params.put(
					"last_time",
					SharedPrefsUtil.getSharedString(DianamicRecentv.this,
							SharedPrefsUtil.commonSharedName, "appinstallTime"));
			sendRequest(AppConfig.GET_VISITORS_URL, params,
					RequestType.NOTIFY_GETVISITORS);
		}

	}

	/**
	 * The parameter shadows the page field, so the field is left unchanged. In visitors mode this
	 * posts 5 when the requested page has rows and 3 when it is empty; in the other mode it always
	 * posts 6.
	 */
	public void loadNextPage(int page) {
		if (mode == MODE_VISITORS) {
			visitorsList = VisitorService.getVisitors(this, page);
			AppUtils.logDebug(logTag, visitorsList.size() + "");
			if (!visitorsList.isEmpty()) {
				handler22.sendEmptyMessage(5);
			} else {
				handler22.sendEmptyMessage(3);
			}
			AppUtils.logDebug(logTag, "下一页最近访客" + page);
		} else if (mode == MODE_I_SEE_WHOM) {
			visitOthorsList = VisitorService.getVisitOthers(this, page);
			handler22.sendEmptyMessage(6);
			AppUtils.logDebug(logTag, "下一页我看过谁" + page);
		}
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
		// Every failed request, of either type, posts message 0.
		handler22.sendEmptyMessage(0);
	}

	@Override
	public void onResponse(String jsonString, RequestType requestType) {
		try {
			// A null parse result for the visitors request posts 9. Otherwise both counts are
			// saved to preferences, stored copies of the returned rows are removed before the rows
			// are saved, and the current page is re-read before posting 1.
			if (RequestType.NOTIFY_GETVISITORS == requestType) {
				isLoading2 = false;
				Visitor visitor = ResponseParser.parseVisitor(jsonString);
				if (visitor != null) {
					// 存储今日访客数量
					todayCount = visitor.getTodayCount();
					totalCount = visitor.getTotalCount();
					AppUtils.logDebug(logTag, totalCount + "");
					SharedPrefsUtil.putSharedString(DianamicRecentv.this,
							SharedPrefsUtil.commonSharedName, "todayCount",
							todayCount);
					SharedPrefsUtil.putSharedString(DianamicRecentv.this,
							SharedPrefsUtil.commonSharedName, "totalCount",
							totalCount);
					visitorsList = visitor.getVisitors();
					VisitorService.removeVisitors(this, visitorsList);
					VisitorService.saveVisitors(this, visitorsList);
					// Empties the parsed list after it has been saved; the variable is then
					// pointed at a fresh page read from storage.
					visitorsList.clear();
					visitorsList = VisitorService.getVisitors(this, page);
					AppUtils.logDebug(logTag, "存入数据库seeme");
					handler22.sendEmptyMessage(1);
				} else {
					handler22.sendEmptyMessage(9);
				}
			} else if (RequestType.NOTIFY_GETMYVISITED == requestType) {
				// Building a JSONObject first means malformed JSON throws here and is handled by
				// the catch below. The visitors branch has no such step.
				responseJson = new JSONObject(jsonString);
				isLoading2 = false;
				VisitOthor visitOther = ResponseParser
						.parseVisitOthor(jsonString);
				if (visitOther != null) {
					visitOthorsList = visitOther.getVisitors();
					System.out.println(visitOthorsList);
					VisitorService.removeVisitOthers(this, visitOthorsList);
					VisitorService.saveVisitOthers(this, visitOthorsList);
					visitOthorsList.clear();
					visitOthorsList = VisitorService
							.getVisitOthers(this, page);
					AppUtils.logDebug(logTag, "存入数据库seeothors");
					handler22.sendEmptyMessage(2);
				} else {
					// The my-visited request posts 2 whether or not parsing produced a result.
					handler22.sendEmptyMessage(2);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only the my-visited request type is recovered from a JSON error, by clearing
			// isLoading2 and posting 2.
			if (RequestType.NOTIFY_GETMYVISITED == requestType) {
				isLoading2 = false;
				handler22.sendEmptyMessage(2);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after onCreate, and always loads the visitors list
		// whatever the current mode is.
		loadVisitors();
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		super.onItemClick(arg0, arg1, position, arg3);
		// The item is cast to Visitor or VisitOthor by mode, which relies on onClick swapping the
		// adapter together with mode. If the id is the current user's own uid, PersonCard opens;
		// otherwise RenmaiUserView opens with the id under "uid".
		int guestId = 0;
		if (mode == MODE_VISITORS) {
			guestId = ((Visitor) listView.getItemAtPosition(position))
					.getUid();
		} else if (mode == MODE_I_SEE_WHOM) {
			guestId = ((VisitOthor) listView.getItemAtPosition(position))
					.getUid();
			AppUtils.logDebug(logTag, guestId + "");
		}
		if (guestId == LoginUserHolder.getCurrentUser().getUid()) {
			AppUtils.startActivityPlain(DianamicRecentv.this,
					PersonCard.class);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("uid", guestId);
			AppUtils.startActivityWithBundle(DianamicRecentv.this,
					RenmaiUserView.class, bundle);
		}
	}
}
