/*
 * Screen of choices for the nearby list. The filter buttons return result codes 1 vip, 2 men, 3
 * women and 4 all, and finish at once. The clear button posts to User/clearGps/ and returns 5 only
 * when the reply reports success; otherwise it stays open and shows the message. Cancel, back and
 * an unconsumed touch finish without setResult, so the caller gets 0.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RenmaiNearbyMore extends BaseActivity {

	private Button vipButton;
	private Button menButton;
	private Button womenButton;
	private Button allButton;
	private Button clearButton;
	private Button cancelButton;

	private void bindViews() {
		vipButton = (Button) this.findViewById(R.id.renmai_nearby_vip);
		menButton = (Button) this.findViewById(R.id.renmai_nearby_styles_men);
		womenButton = (Button) this.findViewById(R.id.renmai_nearby_styles_women);
		allButton = (Button) this.findViewById(R.id.renmai_nearby_styles_all);
		clearButton = (Button) this.findViewById(R.id.renmai_nearby_clear);
		cancelButton = (Button) this.findViewById(R.id.renmai_nearby_cancle);
	}

	private void setListeners() {
		vipButton.setOnClickListener(this);
		menButton.setOnClickListener(this);
		womenButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * A failed clear request is ignored, and this screen stays open.
	 */
	@Override
	public void onError(int errorCode, RequestType requestType) {

	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		JSONObject json;
		try {
			json = new JSONObject(response);
			// Only success 1 sets code 5 and closes the screen; any other value just shows the
			// message. A missing key throws, is printed, and leaves the screen open.
			if (json.getInt("success") == 1) {
				Intent result = new Intent(RenmaiNearbyMore.this,
						RenmaiMaybeKnow.class);
				setResult(5, result);
				finish();
				AppUtils.showToastOnLooper(this, json.getString("message"));
				overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			} else {
				AppUtils.showToastOnLooper(this, json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bound to the vip button in onClick; returns code 1, which RenmaiNearby maps to the vip
	 * filter.
	 */
	public void initProgressDialog() {
		Intent result = new Intent(RenmaiNearbyMore.this, RenmaiMaybeKnow.class);
		setResult(1, result);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	public void finishWithMen() {
		// Each filter result is an Intent with no extras; RenmaiNearby reads only the code.
		Intent result = new Intent(RenmaiNearbyMore.this, RenmaiMaybeKnow.class);
		setResult(2, result);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	public void finishWithWomen() {
		Intent result = new Intent(RenmaiNearbyMore.this, RenmaiMaybeKnow.class);
		setResult(3, result);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	public void finishWithAll() {
		Intent result = new Intent(RenmaiNearbyMore.this, RenmaiMaybeKnow.class);
		setResult(4, result);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	/**
	 * Sends only the login token pair. onResponse treats any reply the same way, since this is the
	 * screen's only request.
	 */
	public void clearGps() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret",
				LoginUserHolder.getCurrentUser().getAuth_token_secret());
		sendPostRequest("User/clearGps/", requestParams,
				RequestType.RENMAI_CLEAR_GPS);
	}

	/**
	 * Finishes without a result, so RenmaiNearby receives 0 and leaves its list as it is.
	 */
	public void cancel() {
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.renmai_nearby_vip:
				this.initProgressDialog();
				break;
			case R.id.renmai_nearby_styles_men:
				this.finishWithMen();
				break;
			case R.id.renmai_nearby_styles_women:
				this.finishWithWomen();
				break;
			case R.id.renmai_nearby_styles_all:
				this.finishWithAll();
				break;
			case R.id.renmai_nearby_clear:
				this.clearGps();
				break;
			case R.id.renmai_nearby_cancle:
				this.cancel();
				break;
			default:
				break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.renmai_nearby_more);

		bindViews();
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			return true;
		}
		return false;
	}

	/**
	 * Any touch that no button consumes closes the screen on its first event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		return true;
	}

}
