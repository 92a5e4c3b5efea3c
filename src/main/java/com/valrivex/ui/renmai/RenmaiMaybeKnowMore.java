/*
 * Screen that lets the user pick how the "maybe know" list is filtered and hands the choice back
 * to RenmaiMaybeKnow as the result code: 1 company, 2 school, 3 two_contact. Cancel, back and a
 * touch that no button consumes all finish without setResult. The caller then gets code 0 and
 * changes nothing but its page.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class RenmaiMaybeKnowMore extends BaseActivity {

	private Button companyButton;
	private Button schoolButton;
	private Button twoContactButton;
	private Button cancelButton;

	/**
	 * The screen sends no requests, so both network callbacks are left empty.
	 */
	@Override
	public void onError(int errorCode, RequestType requestType) {
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
	}

	/**
	 * Binds the four buttons and routes their clicks to onClick.
	 */
	public void initProgressDialog() {
		companyButton = (Button) this.findViewById(R.id.renmai_known_from_company);
		schoolButton = (Button) this.findViewById(R.id.renmai_known_from_school);
		twoContactButton = (Button) this
				.findViewById(R.id.renmai_known_from_two);
		cancelButton = (Button) this.findViewById(R.id.renmai_known_from_cancle);
		companyButton.setOnClickListener(this);
		schoolButton.setOnClickListener(this);
		twoContactButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public void finishWithCompany() {
		// The Intent carries no extras; RenmaiMaybeKnow reads only the result code.
		Intent result = new Intent(RenmaiMaybeKnowMore.this,
				RenmaiMaybeKnow.class);
		setResult(1, result);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	public void finishWithSchool() {
		Intent result = new Intent(RenmaiMaybeKnowMore.this,
				RenmaiMaybeKnow.class);
		setResult(2, result);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	public void finishWithTwoContact() {
		Intent result = new Intent(RenmaiMaybeKnowMore.this,
				RenmaiMaybeKnow.class);
		setResult(3, result);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	/**
	 * Finishes without a result, so the caller sees code 0.
	 */
	public void cancel() {
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.renmai_known_from_company:
				this.finishWithCompany();
				break;
			case R.id.renmai_known_from_school:
				this.finishWithSchool();
				break;
			case R.id.renmai_known_from_two:
				this.finishWithTwoContact();
				break;
			case R.id.renmai_known_from_cancle:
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

		setContentView(R.layout.renmai_known_styles);

		initProgressDialog();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the screen, with the same exit animation as the other
		// close paths.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		return true;
	}

}
