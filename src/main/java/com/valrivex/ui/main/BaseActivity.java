/*
 * Common base for the app's screens. It owns a handler, a loading dialog and an optional
 * notification receiver, and sends HTTP traffic through RequestDispatcher with a callback bound to
 * this activity and a request type. Replies pass through handleResponse, which parses the JSON and
 * either hands it to onResponse and onResponseWithData or, when success equals 100, posts the
 * reply's message to the handler. Subclasses must implement onResponse and onError and may
 * override the empty hooks.
 */
package com.valrivex.ui.main;

import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.ui.business.BusinessActivity;
import com.valrivex.ui.business.BusinessMineActivity;
import com.valrivex.ui.view.NetErrorDialog;
import com.valrivex.ui.view.SimpleProgressDialog;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.web.ValueHolder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends ActivityGroup implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	protected TextView titleView;

	private RelativeLayout headLayout;
	SimpleProgressDialog loadingDialog;
	private String TAG = "BaseActivity";
	protected Button backButton;
	/**
	 * Holds the last parsed reply and is overwritten on every handleResponse call.
	 */
	protected JSONObject responseJson;
	boolean isLoading;
	protected Button moreButton;
	protected ProgressDialog progressDialog;
	Handler handler;
	public Context context;
	public BaseActivity$MyBroadcastReceiver broadcastReceiver;
	private NetErrorDialog titleDialog;

	public BaseActivity() {
		handler = new BaseActivityHandler(this);
	}

	/**
	 * Static bridge that lets other classes in the package reach the package-private
	 * handleResponse.
	 */
	static void access$100(BaseActivity activity, String result,
			RequestType type, Object postResultList) {
		activity.handleResponse(result, type, postResultList);
	}

	private void initProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
	}

	void handleResponse(String result, RequestType type,
			Object postResultList) {
		try {
			responseJson = new JSONObject(result);
			// A missing or null success field is treated as an ordinary reply and goes to both
			// callbacks, even when no data was attached.
			if (responseJson.has("success")
					&& !responseJson.isNull("success")) {
				// Any success value other than 100 is passed on. For example, success 1 goes to
				// onResponse, and also to onResponseWithData when data was attached to the
				// request.
				if (responseJson.getInt("success") != 100) {
					onResponse(result, type);
					if (postResultList != null) {
						onResponseWithData(result, type, postResultList);
					}
				} else {
					String message = responseJson.getString("message");
					AppUtils.logDebug(TAG, "success");
					// For value 100, when no main screen exists or its current child is not a
					// BusinessActivity, code 3 is posted with the message. When a BusinessActivity
					// is current, code 4 is posted unless this activity is a BusinessMineActivity,
					// in which case the message is only logged.
					if (MainRenmaiActivity.instance == null
							|| MainRenmaiActivity.instance.getCurrentActivity() == null
							|| !(MainRenmaiActivity.instance
									.getCurrentActivity() instanceof BusinessActivity)) {
						Message handleMessage = new Message();
						handleMessage.what = 3;
						handleMessage.obj = message;
						handler.sendMessage(handleMessage);
					} else {
						if (!(this instanceof BusinessMineActivity)) {
							Message finishMessage = new Message();
							finishMessage.what = 4;
							finishMessage.obj = message;
							handler.sendMessage(finishMessage);
						}
						AppUtils.logDebug(TAG, message);
					}
				}
			} else {
				onResponse(result, type);
				onResponseWithData(result, type, postResultList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onResponse(result, type);
			onResponseWithData(result, type, postResultList);
		}
	}

	protected void onReceiveBroadcast(Intent intent) {
	}

	public abstract void onError(int i, RequestType requesttype);

	public void onErrorWithData(int retryTime, RequestType requestType,
			Object data) {
	}

	public abstract void onResponse(String result, RequestType requesttype);

	public void onResponseWithData(String result, RequestType requesttype,
			Object compositeData) {
	}

	public void sendPostRequest(String urlPath, RequestParams requestParams,
			RequestType requestType) {
		sendPostRequestWithData(urlPath, requestParams, requestType, null);
	}

	/**
	 * Attached data is stored on the callback only when non-null, so plain sendPostRequest calls
	 * carry none.
	 */
	public void sendPostRequestWithData(String urlPath,
			RequestParams requestParams, RequestType requestType, Object data) {
		ValueHolder listener = new BaseHttpCallback(this, requestType);
		if (data != null) {
			listener.setValue(data);
		}
		RequestDispatcher.startRequest(urlPath, requestParams, "POST", listener);
	}

	protected void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Any dialog already showing is dismissed first, so repeated calls leave only one loading
	 * dialog on screen.
	 */
	protected void showLoading(boolean isShowTitle) {
		isLoading = isShowTitle;
		dismissLoading();
		loadingDialog = new SimpleProgressDialog(this, R.style.MyDialog);
		loadingDialog.show();
	}

	protected void showDialog() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}

	}

	public void sendGetRequest(String urlPath, RequestParams requestParams,
			RequestType requestType) {
		RequestDispatcher.startRequest(urlPath, requestParams, "GET",
				new BaseHttpListener(this, requestType));
	}

	public void sendRequest(String urlPath, RequestParams requestParams,
			RequestType requestType) {
		sendGetRequest(urlPath, requestParams, requestType);
	}

	protected void reload() {
	}

	public void initHeadView() {
		headLayout = (RelativeLayout) findViewById(R.id.common_head);
		// Screens without a common_head layout keep null title and button fields, so subclasses
		// must check them before use.
		if (headLayout != null) {
			titleView = (TextView) headLayout.findViewById(R.id.title);
			backButton = (Button) headLayout
					.findViewById(R.id.renmai_my_return_btn);
			moreButton = (Button) headLayout
					.findViewById(R.id.renmai_my_more_btn);
		}
	}

	public void showDefaultLoading() {
		showLoadingDialog();
	}

	public void onRetry() {
	}

	/**
	 * Posts code 2 to the handler created with this activity instead of updating views directly.
	 */
	public void onDataLoaded() {
		handler.sendEmptyMessage(2);
	}

	/**
	 * Uses the context field, which is set in onCreate, so this must run after onCreate.
	 */
	protected void showTitleDialog() {
		titleDialog = new NetErrorDialog(context, R.style.MyDialog);
		titleDialog.show();
		titleDialog.setListener(new ActivityRefreshListener(this));
	}

	protected void showLoadingDialog() {
		showLoading(true);
	}

	protected void showLoading() {
		showLoading(true);
	}

	protected void showProgressDialog() {
		showLoading(true);
	}

	public void hideLoading() {
		dismissLoading();
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			AppUtils.logDebug("long", "完成dismiss");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppUtils.dismissProgressDialog();
		finish();
	}

	@Override
	public void onClick(View v) {
		AppUtils.logDebugLabeled(AppConfig.TAG, "onClick", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Android requires requestWindowFeature to come before any content is set, which is why
		// subclasses call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered only if registerBroadcast created one.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	}

	protected void registerBroadcast() {
		// Routes SHOW_NOTIFICATION broadcasts to onReceiveBroadcast until onDestroy unregisters
		// the receiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.connection.data.SHOW_NOTIFICATION");
		broadcastReceiver = new BaseActivity$MyBroadcastReceiver(this);
		registerReceiver(broadcastReceiver, filter);
	}
}
