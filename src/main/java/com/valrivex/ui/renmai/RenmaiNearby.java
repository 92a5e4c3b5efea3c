/*
 * Shows users near a position and lets the user filter them through RenmaiNearbyMore. onCreate
 * starts the shared map manager, binds views, hooks up a location client and shows a confirm
 * dialog about location use. loadAll sets up the list adapter and listeners, and requestNearby
 * sends the request. The position is kept in the static latitude and longitude fields, which
 * requestNearby rewrites and sends with the filter type. Replies and errors become messages on
 * handler82, and onPause and onResume stop and restart the map manager and its location updates.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.app.MapGeneralListener;
import com.valrivex.ui.adapter.RenmaiVipAdapter2;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.parser.NearbyUserParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiNearby extends BaseActivity {

	/**
	 * Static, so the values outlive this activity and are shared by all instances; they start at
	 * fixed defaults and hold the hyphen form after requestNearby.
	 */
	public static String latitude = "39.9", longitude = "116.3";
	/* 定义经纬度及位置触发点 */
	com.baidu.location.e mLocationClient;

	/* 地图触发相关信息 */
	LocationListener mapLocationListener = null;

	RTPullListView listView;

	List dataList = new ArrayList(), items = new ArrayList();

	/**
	 * Holds the last filter code sent, using requestNearby's codes; 4 falls to its default, "all".
	 */
	int sexFilter;

	RenmaiVipAdapter2 adapter;

	private TextView titleView11;
	private LinearLayout emptyView;
	private Button returnButton;
	private LinearLayout rightButton;
	private ImageView topRightIcon;

	public NearbyBaiduLocationListener mLocationCallback = new NearbyBaiduLocationListener(
			this);

	public Handler handler82 = new NearbyHandler(this);

	/**
	 * Builds the result piece by piece: each match of val is cut out together with the text before
	 * it, and des takes its place. For replaceAll("116.3", ".", "-") the match is at 3, res
	 * becomes "116-", raw becomes "3", and the loop ends with "116-3".
	 */
	public static String replaceAll(String raw, String val, String des) {
		String res = "";
		while (raw.indexOf(val) != -1) {
			int spot = raw.indexOf(val);
			if (spot != raw.length()) {
				res += raw.substring(0, spot) + des;
				raw = raw.substring(spot + val.length(), raw.length());
			}
		}
		res += raw;
		return res;
	}

	/**
	 * Uses filter 4, which is sent as "all", then attaches the adapter and listeners.
	 */
	final void loadAll() {
		sexFilter = 4;
		setupList();
	}

	private void bindViews() {
		emptyView = (LinearLayout) this.findViewById(R.id.list_no_data);
		titleView11 = (TextView) this.findViewById(R.id.renmai_title);
		returnButton = (Button) this.findViewById(R.id.renmai_return_btn);
		rightButton = (LinearLayout) this.findViewById(R.id.renmai_right_btn);
		listView = (RTPullListView) this.findViewById(R.id.renmai_vip_list);
		topRightIcon = (ImageView) this.findViewById(R.id.renmai_list_top_rignt);
		topRightIcon.setImageResource(R.drawable.renmai_list_top_right_drop);

		returnButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		mLocationClient = new com.baidu.location.e(this);
		mLocationClient.b(mLocationCallback);
		titleView11.setText("附近人脉");
	}

	/**
	 * Creates a new adapter over dataList and attaches the refresh and item-click listeners, which
	 * receive this activity.
	 */
	private void setupList() {
		adapter = new RenmaiVipAdapter2(this, dataList);
		listView.setAdapter(adapter);

		listView.setonRefreshListener(new NearbyRefreshListener(this));

		listView.setOnItemClickListener(new NearbyItemClickListener(this));
	}

	/**
	 * 地图监听器
	 */
	private void initMap() {
		// 建议在Application的初始化方法中进行Map和Locate的初始化
		RenmaiApp app = (RenmaiApp) this.getApplication();
		// The manager lives on the application, so it is created and initialised with app.mapKey
		// once and reused after that; start runs on every call.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			/*
			 * 如果BMapManager没有初始化则初始化
			 */
			app.mapManager.init(app.mapKey, new MapGeneralListener());
		}
		app.mapManager.start();
		// Built here during onCreate, so onResume can register it with the location manager.
		mapLocationListener = new NearbyLocationListener(this);
	}

	/**
	 * Returns without a request or a handler message when latitude is null or empty.
	 */
	public void requestNearby(int type) {
		/* 将经纬度转换数据库认识的字符型 */
		if (RenmaiNearby.latitude == null || RenmaiNearby.latitude.equals(""))
			return;
		AppUtils.logDebugLabeled("long", "latitude", RenmaiNearby.latitude);
		AppUtils.logDebugLabeled("long", "lontitude", RenmaiNearby.longitude);
		// Dots become hyphens in the static fields themselves, so "39.9" is sent as "39-9"; a
		// later call finds no dot and sends the same text.
		RenmaiNearby.latitude = replaceAll(RenmaiNearby.latitude, ".", "-");
		RenmaiNearby.longitude = replaceAll(RenmaiNearby.longitude, ".", "-");

		RequestParams requestParams = new RequestParams();
		requestParams.put("latitude", RenmaiNearby.latitude);
		requestParams.put("longitude", RenmaiNearby.longitude);
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		// type 1 is vip, 2 man, 3 lady and any other value all; onActivityResult passes 1 to 4.
		switch (type) {
			case 1:
				requestParams.put("type", "vip");
				break;
			case 2:
				requestParams.put("type", "man");
				break;
			case 3:
				requestParams.put("type", "lady");
				break;
			default:
				requestParams.put("type", "all");
				break;
		}
		sendGetRequest("User/getNearbyUserList/", requestParams,
				RequestType.GET_LISTINFO_RENMAI_NEARBY_NEW);
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
		// Every failure posts 3, whatever the request type.
		handler82.sendEmptyMessage(3);
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		JSONObject json;
		items = NearbyUserParser.parseNearby(response);
		// Both branches post message 5, and an empty reply also shows the server message. A
		// JSONException in that branch still posts message 5.
		if (items.size() != 0) {
			handler82.sendEmptyMessage(5);
		} else {
			try {
				json = new JSONObject(response);
				handler82.sendEmptyMessage(5);
				AppUtils.showToastOnLooper(this, json.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
				handler82.sendEmptyMessage(5);
			}
		}

	}

	/**
	 * Shows a confirm dialog about keeping the user's location; what confirm or cancel does is
	 * left to NearbyDialogListener.
	 */
	public void initProgressDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this,
				new NearbyDialogListener(this), "确定", "取消", true);
		dialog.setTitle("温馨提示:");
		dialog.setMessage("查看附近人脉将获取你的位置信息，你的位置信息会被保留一段时间。通过右上角按钮弹出来的选项可随时手动清除位置信息。");
		dialog.show();
	}

	public void openMore() {
		startActivityForResult(
				new Intent(RenmaiNearby.this, RenmaiNearbyMore.class), 0);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
	}

	/**
	 * The refresh header shows only when data is non-null. That holds for every code
	 * RenmaiNearbyMore sets, since each passes an Intent, while a cancelled return brings null.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		/*
		 * 返回的resultCode： 1-vip 2-男生 3-女生 4-重置（全部）
		 */

		if (data != null)
			listView.enterRefreshing();

		// Only codes 1 to 4 request a list. Cancel, back and an outside touch return 0, which
		// matches no case. A cleared location returns 5, which empties the list.
		switch (resultCode) {
			case 1:
				sexFilter = 1;
				requestNearby(sexFilter);
				break;
			case 2:
				sexFilter = 2;
				requestNearby(sexFilter);
				break;
			case 3:
				sexFilter = 3;
				requestNearby(sexFilter);
				break;
			case 4:
				sexFilter = 4;
				requestNearby(sexFilter);
				break;
			// Code 5 follows a successful location clear; no request is sent.
			case 5:
				handler82.sendEmptyMessage(0);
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

		setContentView(R.layout.renmai_nearby_list);
		// This order sets up the map manager and mapLocationListener before onResume needs them.
		initMap();
		bindViews();
		initProgressDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		RenmaiApp app = (RenmaiApp) this.getApplication();
		// Location updates are removed before the manager stops, the reverse of onResume, which
		// registers them and starts it again.
		app.mapManager.getLocationManager().removeUpdates(mapLocationListener);
		app.mapManager.stop();
		super.onPause();

	}

	@Override
	protected void onResume() {
		RenmaiApp app = (RenmaiApp) this.getApplication();
		// app.mapManager was set in initMap during onCreate, so it is non-null here.
		app.mapManager.getLocationManager().requestLocationUpdates(mapLocationListener);
		app.mapManager.start();
		super.onResume();
		if (dataList != null && dataList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
}
