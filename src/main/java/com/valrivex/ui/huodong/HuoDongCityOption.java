/*
 * Shows a three-button option screen and reports the choice to the caller. onCreate drops the
 * title bar, sets the layout, finds the buttons and then attaches listeners, so views exist before
 * listeners are bound. The first two buttons finish with result code 2 and an Intent whose int
 * "type" extra is 10 or 11. Cancel and Back finish without calling setResult. Every exit plays the
 * push_up/push_up_out transition.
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
 * @Title: HuoDongCityOption.java
 */

public class HuoDongCityOption extends Activity implements View.OnClickListener {
	private Button allButton, cityButton, cancelButton;
	/**
	 * Both choices return 2, which differs from RESULT_OK (-1), so the caller must test for 2 to
	 * read the "type" extra.
	 */
	private int resultCode = 2;
	Intent resultIntent;

	private void bindViews() {
		allButton = (Button) findViewById(R.id.huodong_all);
		cityButton = (Button) findViewById(R.id.huodong_city);
		cancelButton = (Button) findViewById(R.id.huodong_cancel);
	}

	private void bindListeners() {
		allButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void finishWithAnimation() {
		this.finish();
		// Must run right after finish() so the exit uses this animation instead of the default
		// one.
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huodong_all:
			resultIntent = new Intent();
			resultIntent.putExtra("type", 10);
			setResult(resultCode, resultIntent);
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			break;
		case R.id.huodong_city:
			resultIntent = new Intent();
			resultIntent.putExtra("type", 11);
			setResult(resultCode, resultIntent);
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			break;
		case R.id.huodong_cancel:
			// No result is set, so the caller receives RESULT_CANCELED with no "type" extra.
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
		// Back also finishes without a result, then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
