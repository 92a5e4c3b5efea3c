/*
 * Shows a three-button option screen for choosing an upload target. The first two buttons get
 * their labels from string resources. Choosing either one finishes with result code 2 and an
 * Intent whose int "type" extra is 7 or 8. Cancel and Back finish without a result, so the caller
 * sees RESULT_CANCELED. Every exit plays the push_up/push_up_out transition. The layout is set
 * before views are found and listeners bound.
 */
package com.valrivex.ui.huodong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valrivex.R;

/**
 * @Title: HuoDongUploadOption.java
 */

public class HuoDongUploadOption extends Activity implements View.OnClickListener {
	private Button allButton, cityButton, cancelButton;
	/**
	 * The caller must test for 2, not RESULT_OK (-1), to read the "type" extra.
	 */
	private int resultCode = 2;
	Intent resultIntent;

	private void bindViews() {
		allButton = (Button) findViewById(R.id.huodong_all);
		cityButton = (Button) findViewById(R.id.huodong_city);
		cancelButton = (Button) findViewById(R.id.huodong_cancel);
		// This screen reuses activity_city_option, so the two labels are replaced after the
		// buttons are found.
		allButton.setText(getResources().getString(R.string.huodong_uplaod_ca));
		cityButton.setText(getResources().getString(R.string.huodong_uplaod_ga));
	}

	private void bindListeners() {
		allButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void finishWithAnimation() {
		this.finish();
		// Placed after finish() so this animation replaces the default exit transition.
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huodong_all:
			resultIntent = new Intent();
			resultIntent.putExtra("type", 7);
			setResult(resultCode, resultIntent);
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			break;
		case R.id.huodong_city:
			resultIntent = new Intent();
			resultIntent.putExtra("type", 8);
			setResult(resultCode, resultIntent);
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			break;
		case R.id.huodong_cancel:
			finishWithAnimation();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city_option);
		bindViews();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without a result and still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
