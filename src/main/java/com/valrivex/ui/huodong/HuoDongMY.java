/*
 * Shows the current user's events from a local store that is kept in step with the server.
 * onResume calls loadMyEvents, which shows stored rows at once and asks the server for changes
 * since the newest stored ctime. It also calls loadAdv, which fetches a banner. onResponse parses
 * each reply by request type, applies add/update/del records to the store and sends a numeric
 * message to HuoDongMyHandler. The fields tempHuoDongs and adv carry the results from the
 * callbacks to that handler. Refresh, scroll and search-key events go to helper listener classes
 * that are built with this activity.
 */
package com.valrivex.ui.huodong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.Adv;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.dao2.ActivityService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.adapter.ActivityAdapter;
import com.valrivex.ui.business.BusinessActivity;
import com.valrivex.ui.dynamic.DiaBusinessSchool;
import com.valrivex.ui.group.GroupRecommendActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: HuoDongMY.java
 */

public class HuoDongMY extends BaseActivity {

	/**
	 * Page number for paging. It starts at 1, and resetSearch sets it back to 1.
	 */
	int pageIndex = 1;
	LinearLayout hiddenLayout;
	private ImageView advImage;
	private ImageView advCancelImage;
	EditText searchInput;
	RTPullListView listView;
	ActivityAdapter adapter;
	FrameLayout advLayout;
	private ImageLoader imageLoader;
	/**
	 * The list given to the adapter in initViews, so any change to it changes what the list shows.
	 */
	ArrayList huoDongs;
	/**
	 * The latest batch, either read from the store or parsed from a reply, left for the handler to
	 * use.
	 */
	ArrayList tempHuoDongs;
	String keyword;
	boolean loading;

	/**
	 * An empty module opens the banner URL with ACTION_VIEW. "event", "business" and "group" start
	 * their screens through startActivityClearTop. "user" and any other value do nothing, and a
	 * null adv is ignored.
	 */
	private void openAdv(Adv adv) {
		if (adv != null) {
			String module = adv.getModule();
			if ("".equals(module)) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(adv.getUrl());
				intent.setData(content_url);
				startActivity(intent);
			}
			if ("event".equals(module)) {
				AppUtils.startActivityClearTop(this, DiaBusinessSchool.class);
			} else if ("business".equals(module)) {
				AppUtils.startActivityClearTop(this, BusinessActivity.class);
			} else if ("group".equals(module)) {
				AppUtils.startActivityClearTop(this,
						GroupRecommendActivity.class);
			} else if ("user".equals(module)) {
			}

		}
	}

	/**
	 * Builds a page-1 query. The keyword is sent as "NA" when it is null or empty. The request
	 * type depends only on whether keyword is null: "" sends "NA" as EVENT_GETMYEVENT_KEYWORD,
	 * while null sends "NA" as EVENT_GETMYEVENT.
	 */
	void searchEvents(String keyword) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("p", 1);
		if (keyword != null && !keyword.equals("")) {
			params.put("keyword", keyword);
		} else {
			params.put("keyword", "NA");
		}
		ArrayList hdList = ActivityService.getActivities(this, type);
		// The latest stored activity is read only when the "my" store has rows. Otherwise "0" asks
		// for everything.
		if (hdList != null && hdList.size() > 0) {
			HuoDong latestHD = ActivityService.getLatestActivity(this);
			String lastTime = latestHD.getCtime();
			params.put("lastTime", lastTime);
		} else {
			params.put("lastTime", "0");
		}

		if (keyword != null) {
			this.sendGetRequest(AppConfig.MY_EVENT_URL, params,
					RequestType.EVENT_GETMYEVENT_KEYWORD);
		} else {
			this.sendGetRequest(AppConfig.MY_EVENT_URL, params,
					RequestType.EVENT_GETMYEVENT);
		}

	}

	private String tag = "AllHuoDong";

	/**
	 * Applies change records to the local store by doevent: "add" inserts, "update" syncs, and
	 * "del" goes through deleteActivity. Other values are skipped. Every item is tagged "my" first
	 * so it is stored under this screen's type.
	 */
	private void syncToDb(ArrayList hdList) {
		assignType(hdList, type);
		for (int i = 0; i < hdList.size(); i++) {
			HuoDong hd = (HuoDong) hdList.get(i);
			if ("add".equals(hd.getDoevent())) {
				ActivityService.insertActivity(this, hd);
			}
			if ("update".equals(hd.getDoevent())) {
				ActivityService.syncMyActivity(this, hd);
			}
			if ("del".equals(hd.getDoevent())) {
				ActivityService.deleteActivity(this, hd);
			}
		}
	}

	/**
	 * Overwrites the type of every item in place, so the caller's list holds the changed objects.
	 */
	private void assignType(ArrayList huodongs, String type) {
		Iterator iterator = huodongs.iterator();
		while (iterator.hasNext()) {
			HuoDong huoDong = (HuoDong) iterator.next();
			huoDong.setType(type);
		}
	}

	/**
	 * Reads "message" from the reply and sends message 7, the same code that onError sends. The
	 * toast shows only when the list is empty, so rows already shown are not covered. If the JSON
	 * is malformed, only the stack trace is printed and message 7 is not sent.
	 */
	private void showErrorMessage(String responseString) {
		try {
			responseJson = new JSONObject(responseString);
			String message = responseJson.getString("message");
			handler.sendEmptyMessage(7);
			if (adapter.getCount() == 0) {
				AppUtils.showToastOnLooper(HuoDongMY.this, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs initViews to have run, because every field used here is assigned there.
	 */
	private void bindListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		advImage.setOnClickListener(this);
		advCancelImage.setOnClickListener(this);
		listView.setonRefreshListener(new HuoDongMyLoadCallback(this));
		listView.setOnItemClickListener(this);
		searchInput.setOnKeyListener(new HuoDongMyKeyListener(this));

	}

	/**
	 * The search header is added before bindListeners sets the adapter, since older ListView
	 * versions accept header views only before setAdapter. The header also takes position 0 in the
	 * list.
	 */
	private void initViews() {
		hiddenLayout = (LinearLayout) findViewById(R.id.activity_hidden);
		listView = (RTPullListView) findViewById(R.id.rt_listview);
		huoDongs = new ArrayList();
		adapter = new ActivityAdapter(this, huoDongs, listView);
		imageLoader = new ImageLoader(this);
		View headerView = getLayoutInflater().inflate(
				R.layout.activity_renmai_search, null);
		searchInput = (EditText) headerView.findViewById(R.id.mm_renmai_search);
		listView.addHeaderView(headerView);
		advImage = (ImageView) headerView.findViewById(R.id.huodong_adv);
		advCancelImage = (ImageView) headerView
				.findViewById(R.id.huodong_adv_cancel);
		advLayout = (FrameLayout) headerView.findViewById(R.id.huodong_ll_adv);
		HuoDongMyScrollListener listener = new HuoDongMyScrollListener(this);
		listView.setOnScrollListener(listener);
	}

	/**
	 * Key under which this screen's events are stored and read, and the value assignType writes
	 * onto each item.
	 */
	private final String type = "my";

	/**
	 * When the store has rows, message 0 shows them before the request goes out, and lastTime is
	 * the newest stored ctime. An empty store sends lastTime "0" for a full fetch. Both paths use
	 * EVENT_GETMYEVENT.
	 */
	void loadMyEvents() {
		listView.prepareRefresh();
		RequestParams params = new RequestParams();
		tempHuoDongs = ActivityService.getActivities(this, type);
		if (tempHuoDongs != null && !tempHuoDongs.isEmpty()) {
			handler.sendEmptyMessage(0);
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
					.getAuth_token_secret());
			HuoDong latestHD = ActivityService.getLatestActivity(this);
			String lastTime = latestHD.getCtime();
			params.put("lastTime", lastTime);
			sendGetRequest(AppConfig.MY_EVENT_URL, params, RequestType.EVENT_GETMYEVENT);
		} else {
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
					.getAuth_token_secret());
			params.put("lastTime", "0");
			sendGetRequest(AppConfig.MY_EVENT_URL, params, RequestType.EVENT_GETMYEVENT);
		}

	}

	/**
	 * Any failed request, whatever its type, sends message 7.
	 */
	@Override
	public void onError(int errorCode, RequestType requestType) {
		handler.sendEmptyMessage(7);

	}

	private Adv adv;

	/**
	 * Does nothing until an ad has been parsed. After that it loads the banner image and shows the
	 * banner frame.
	 */
	final void showAdvImage() {
		if (adv != null) {
			imageLoader.displayImage(adv.getImgUrl(),
					advImage, false);
			advLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * EVENT_GETMYEVENT parses the change records. A null result shows the server message.
	 * Otherwise the records are applied to the store and the store is read again, so tempHuoDongs
	 * holds the full merged list before message 0. Next-page results (message 1) and keyword
	 * results (message 8) are passed on without being stored. A parsed ad sends 3, a missing ad
	 * sends 6, and a JSON failure sends 7.
	 */
	@Override
	public void onResponse(String responseString, RequestType requestType) {
		try {
			if (RequestType.EVENT_GETMYEVENT == requestType) {
				responseJson = new JSONObject(responseString);
				tempHuoDongs = HuoDongParser.parseHuoDongListWithCtime(responseJson);
				System.out.println(tempHuoDongs);
				if (tempHuoDongs == null) {
					showErrorMessage(responseString);
					return;
				}
				syncToDb(tempHuoDongs);
				// Reads the store again instead of using the parsed records, because those records
				// hold only the changes, such as deletions.
				tempHuoDongs = ActivityService.getActivities(this, type);
				System.out.println("tempHuoDongs----------" + tempHuoDongs);
				handler.sendEmptyMessage(0);
			} else if (RequestType.EVENT_GETMYEVENT_Next == requestType) {
				responseJson = new JSONObject(responseString);
				tempHuoDongs = HuoDongParser.parseHuoDongListWithCtime(responseJson);
				handler.sendEmptyMessage(1);
			} else if (RequestType.PUBLIC_GETAD == requestType) {
				adv = ResponseParser.parseAdv(responseString);
				if (adv != null) {
					System.out.println("adv" + adv);
					handler.sendEmptyMessage(3);
				} else {
					showErrorMessage(responseString);
					handler.sendEmptyMessage(6);
				}
			} else if (RequestType.EVENT_GETMYEVENT_KEYWORD == requestType) {
				responseJson = new JSONObject(responseString);
				tempHuoDongs = HuoDongParser.parseHuoDongListWithCtime(responseJson);
				handler.sendEmptyMessage(8);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(7);
		}

	}

	private void loadAdv() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		// Asks for the banner placed under "g_index".
		params.put("type", "g_index");
		sendGetRequest(AppConfig.AD_URL, params,
				RequestType.PUBLIC_GETAD);
	}

	private final int loadModeNew = 1;
	private final int loadModeNext = 2;
	private final int loadModeRefresh = 3;

	/**
	 * Clears the keyword and the input box. searchEvents then sends "NA" as a plain
	 * EVENT_GETMYEVENT request.
	 */
	public void resetSearch() {
		pageIndex = 1;
		keyword = null;
		searchInput.setText("");
		searchEvents(keyword);
	}

	private Handler handler = new HuoDongMyHandler(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.huodong_adv:
			openAdv(adv);
			break;
		case R.id.huodong_adv_cancel:
			// Hides only the banner frame. The ad stays in the adv field.
			advLayout.setVisibility(View.GONE);
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all);
		initViews();
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int posi, long rowid) {
		// Tapping the search header gives null here, so the null check skips it.
		HuoDong hd = (HuoDong) listView.getItemAtPosition(posi);
		if (hd == null) {
			return;
		}
		int eid = hd.getId();
		int rid = hd.getRid();
		Log.i(tag, String.valueOf(eid));
		Intent intent = new Intent(this, HuoDongDetailActivity.class);
		intent.putExtra("eid", eid);
		RenmaiApp app = (RenmaiApp) getApplication();
		// Stores type 2 and the tapped event in the application before the detail screen starts,
		// and passes only "eid" in the Intent.
		app.setHuoDongType(2);
		app.setCurrentHuoDong(hd);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so changes made elsewhere are pulled in again.
		loadMyEvents();
		loadAdv();
	}

}
