/*
 * Lists the signed-in user's own business posts, with pull-to-refresh, paging from a local
 * database and deletion of single posts. Data starts from the local cache for category "4". An
 * empty cache triggers a full request with lastTime 0; otherwise the first page is shown from the
 * DAO through message 5, and only changes since the stored lastTime are requested. A successful
 * reply is synced into the cache, ctime is stored as the new lastTime, and handler7 is told what
 * to draw through message codes. Errors, including exceptions caught in onResponse, become message
 * 6 for list requests and 7 for all others.
 */
package com.valrivex.ui.business;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.dao.BusinessInfoDao;
import com.valrivex.db.dao2.BusinessService;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.parser.BusinessParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessMineActivity extends BaseActivity {

	TextView emptyText;
	LinearLayout emptyLayout;
	RTPullListView listView;
	BusinessMineAdapter adapter;
	/**
	 * The same list object is given to the adapter in bindViews and edited by removeBusiness.
	 */
	List businessList = new ArrayList();
	HashSet selectedIds = new HashSet();
	List resultList = new ArrayList();
	int currentPage = 1;
	/**
	 * Static, so the value is shared by all instances. It is the synced list size divided by 10,
	 * rounded up.
	 */
	private static int pageCount;
	Boolean loading = false;
	boolean noCache = false;
	boolean paused = false;
	private BusinessInfoDao businessDao;
	private String TAG2 = "BusinessMineActivity";

	/**
	 * Built during construction. bindViews attaches it to the list view.
	 */
	AbsListView.OnScrollListener scrollListener = new BusinessMineScrollListener(
			this);

	private void deleteAt(int position) {

		BusinessInfo businessInfo = (BusinessInfo) listView
				.getItemAtPosition(position);
		// The item is kept in selectedBusiness until the server's delete reply arrives.
		selectedBusiness = businessInfo;

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		// A null item sends no request, but dayCounter below is still reset.
		if (selectedBusiness != null) {
			params.put("id", selectedBusiness.getId());
			sendPostRequest(AppConfig.BUSINESS_DELETE_URL, params,
					RequestType.BUSINESS_DELETEBUSINESS);
		}

		// Resetting to -1 clears the pending position, so onResume does not delete the same item
		// again.
		AppUtils.dayCounter = -1;

	}

	/**
	 * Shows the server's "message" text as a toast. A reply without that key is only logged.
	 */
	private void showMessage(String responseString) {
		try {
			responseJson = new JSONObject(responseString);
			AppUtils.showToastOnLooper(this,
					responseJson.getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private BusinessInfo selectedBusiness;

	/**
	 * The id comes from the server's reply. The in-memory list loses the item with that id, and
	 * message 9 then refreshes the display.
	 */
	private void removeBusiness(int businessId) {
		// Deletes the row from the local database as well as from the in-memory list.
		BusinessInfoDao dao = new BusinessInfoDao(getApplicationContext());
		dao.deleteById(businessId);
		// Scans from the end and stops at the first match, so only one entry with the id is
		// removed. Ids are compared as strings.
		for (int i = businessList.size() - 1; i >= 0; i--) {
			BusinessInfo info = (BusinessInfo) businessList.get(i);
			if (info != null && String.valueOf(info.getId()).equals(String.valueOf(businessId))) {
				businessList.remove(i);
				break;
			}
		}
		System.out.println(businessList);
		handler7.sendEmptyMessage(9);
	}

	/**
	 * Static forwarder that lets other classes in this package trigger deleteAt with a list
	 * position.
	 */
	static void dispatchDelete(BusinessMineActivity activity, int position) {
		activity.deleteAt(position);
	}

	private void initData() {
		businessDao = new BusinessInfoDao(getApplicationContext());

		resultList = (ArrayList) BusinessService.getBusinesses(
				getApplicationContext(), "4");
		// The cached list decides between a full request and an incremental one.
		if (resultList.size() == 0) { // 无缓存
			AppUtils.logDebug("NBA", "无缓存");
			initProgressDialog();
		} else {
			AppUtils.logDebug("NBA", "有缓存");
			// 取出上次更新时间
			SharedPreferences spTime = getSharedPreferences("Time", Context.MODE_PRIVATE);
			// Defaults to 0 when nothing was stored, which makes the incremental request behave
			// like a full one.
			Long lastTime = spTime.getLong("lastTime", 0L);
			AppUtils.logDebug("NBA", "lastTime取出 = " + lastTime);
			// Shows page 1 with 4 rows from the DAO through message 5, then asks only for changes
			// since lastTime.
			resultList = businessDao.findPage(1, 4);
			handler7.sendEmptyMessage(5);
			requestList(lastTime);
		}
	}

	private void bindViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.no_data);
		emptyText = (TextView) findViewById(R.id.tv_no_data);
		listView = (RTPullListView) findViewById(R.id.business_mine_list);
		adapter = new BusinessMineAdapter(this, businessList);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
	}

	private void setListeners() {
		listView.setonRefreshListener(new BusinessMineRefreshListener(this));
		listView.setOnItemClickListener(new BusinessMineItemClickListener(this));
		listView.setOnItemLongClickListener(new BusinessMineItemLongClickListener(
				this));
	}

	// 下一页
	public void loadPage(int page, int pageSize) {
		// Replaces resultList with the requested page from the DAO, and message 3 tells the
		// handler to show it.
		resultList = new BusinessInfoDao(getApplicationContext()).findPage(
				page, pageSize);
		AppUtils.logDebug(TAG2, page + "");

		AppUtils.logDebug("test", "下一页的数据 = " + resultList.size());

		handler7.sendEmptyMessage(3);

	}

	public Handler handler7 = new BusinessMineHandler(this);

	@Override
	public void onError(int errorCode, RequestType requestType) {
		// List requests map to 6; deletes and any other request type map to 7.
		if (requestType == RequestType.BUSINESS_GETBUSINESSLIST) {
			handler7.sendEmptyMessage(6);
		} else {
			handler7.sendEmptyMessage(7);
		}
	}

	public void requestList(Long lastTime) {

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("type", "my");
		// lastTime must not be null, since longValue() is called on it.
		params.put("lastTime", lastTime.longValue());
		sendGetRequest(AppConfig.BUSINESS_LIST_URL, params,
				RequestType.BUSINESS_GETBUSINESSLIST);
	}

	@Override
	public void onResponse(String responseString, RequestType requestType) {
		String jsonString;
		JSONObject jsonObject;
		try {
			// A delete reply of 0 shows the server's message, and 1 removes the post locally.
			// Other values are ignored.
			if (RequestType.BUSINESS_DELETEBUSINESS == requestType) {
				jsonObject = new JSONObject(responseString);
				if (jsonObject.getInt("success") == 0) {
					showMessage(responseString);
				} else if (jsonObject.getInt("success") == 1) {
					int businessId = BusinessParser.parseDeletedId(jsonObject);
					removeBusiness(businessId);
				}
			} else if (RequestType.BUSINESS_GETBUSINESSLIST == requestType) {
				// A non-success list reply posts 8 when there was no cache and 4 otherwise.
				if (new JSONObject(responseString).getInt("success") == 1) {

					jsonString = responseString;

					AppUtils.logDebug("NBA", "jsonStirng = " + jsonString);

					resultList = BusinessParser.parseBusinessList(jsonString)
							.getBusinessList();

					if (requestType == RequestType.BUSINESS_GETBUSINESSLIST
							&& resultList.size() != 0) {

						AppUtils.logDebug(TAG2, resultList.size() + "");
						// With 23 synced posts, 23 % 10 is 3, so the page count is 23 / 10 + 1 =
						// 3. With 20 posts it is exactly 2.
						List syncedList = BusinessService.syncBusinesses(
								getApplicationContext(), resultList, "4");

						// 每页10条
						pageCount = (syncedList.size() % 10 == 0) ? syncedList
								.size() / 10 : syncedList.size() / 10 + 1;
						AppUtils.logDebug("NBA",
								"有返回数据的infosCacher.size() = "
										+ resultList.size());
						AppUtils.logDebug("NBA", "总页数 = " + pageCount);
						AppUtils.logDebug("NBA", "处理后dealMineAndRecDataCache.size = "
								+ syncedList.size());

						String timeString = new JSONObject(jsonString)
								.getString("ctime");
						// Mode 0 is MODE_PRIVATE, the same "Time" file initData reads lastTime
						// from.
						SharedPreferences spTime = getSharedPreferences("Time",
								0);
						SharedPreferences.Editor editorTime = spTime.edit();
						AppUtils.logDebug("NBA", "lastTime更新存入秒值 = "
								+ timeString);
						// ctime must be numeric. Otherwise NumberFormatException lands in the
						// catch below: lastTime is not updated and message 6 is sent instead of 5.
						editorTime.putLong("lastTime", Long.valueOf(timeString));
						editorTime.commit();

						resultList.clear();

						// After syncing, the display reloads page 1 with 4 rows from the DAO
						// instead of using the parsed reply.
						resultList = businessDao.findPage(1, 4);

						handler7.sendEmptyMessage(5);
					} else if (resultList.size() == 0) {

						AppUtils.logDebug("NBA", "无返回数据 ");
						handler7.sendEmptyMessage(4);
					}

				} else {
					if (noCache) {
						handler7.sendEmptyMessage(8);
					} else {
						handler7.sendEmptyMessage(4);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including parse errors, goes through onError, so the handler still
			// gets 6 or 7.
			onError(0, requestType);
		}
	}

	public void initProgressDialog() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("type", "my");
		// lastTime 0 asks for the full list. It is used when there is no cache.
		params.put("lastTime", 0);
		sendGetRequest(AppConfig.BUSINESS_LIST_URL, params,
				RequestType.BUSINESS_GETBUSINESSLIST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		AppUtils.logDebug(TAG2, "onActivityResult");

		if (data != null) {
			int position = data.getIntExtra("position", 0);
			AppUtils.logDebug(TAG2, position + "");

			// A missing extra and position 0 both read as 0, and neither deletes anything.
			if (position != 0) {
				deleteAt(position);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The parent activity is passed to BaseActivity as its context.
		setContext(getParent());
		setContentView(R.layout.business_mine);
		bindViews();
		setListeners();
		listView.startRefreshing();

		businessDao = new BusinessInfoDao(getApplicationContext());

		resultList = (ArrayList) BusinessService.getBusinesses(
				getApplicationContext(), "4");
		System.out.println("111111111111111111" + resultList);
		// noCache decides between message 8 and message 4 when a list reply is not successful.
		noCache = resultList.size() == 0;

		paused = false;
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on every resume from whatever resultList holds now.
		noCache = resultList.size() == 0;
		// When the shared flag is set, the data load is repeated once and the flag is cleared, so
		// later resumes skip it.
		if (AppUtils.firstRun) {
			initData();
			AppUtils.firstRun = false;
		}

		// A position other than -1 stored in the shared counter is deleted here. deleteAt then
		// sets the counter back to -1.
		if (AppUtils.dayCounter != -1) {
			deleteAt(AppUtils.dayCounter);
		}
	}
}
