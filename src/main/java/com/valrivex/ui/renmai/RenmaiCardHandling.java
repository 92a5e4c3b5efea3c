/*
 * Shows card recognition progress as three counts read from local storage: cards in RenmaiCardDao
 * with flag 1, and uploads in CardUploadDao with status 0 and with status 2. refresh recomputes
 * them on create, on every resume and whenever a broadcast of type renmai arrives, so the numbers
 * follow background work while the screen is open. Three tappable rows open recognition, feedback
 * and the failed-upload list, each with a forward slide animation.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.CardUploadDao;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.ui.card.RenmaiCardRecActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.FeedbackActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

@SuppressLint("HandlerLeak")
public class RenmaiCardHandling extends BaseActivity {
	private Button returnButton = null;
	private TextView recogniseText, successText, failText = null;
	private RelativeLayout continueLayout, problemLayout, failLayout;
	/**
	 * Cached only for display, since each refresh overwrites them from storage.
	 */
	private int successCount = 0;
	private int failCount = 0;
	private int recogniseCount = 0;

	private void initViews() {

		returnButton = (Button) findViewById(R.id.renmai_card_return_btn);
		recogniseText = (TextView) findViewById(R.id.renmai_card_recognise_num);
		successText = (TextView) findViewById(R.id.renmai_card_success_num);
		failText = (TextView) findViewById(R.id.renmai_card_fail_num);
		continueLayout = (RelativeLayout) findViewById(R.id.renmai_card_handling_continue_r);
		problemLayout = (RelativeLayout) findViewById(R.id.renmai_card_handling_problem_r);
		failLayout = (RelativeLayout) findViewById(R.id.renmai_card_handling_fail);

	}

	private void setListeners() {
		returnButton.setOnClickListener(this);
		continueLayout.setOnClickListener(this);
		problemLayout.setOnClickListener(this);
		failLayout.setOnClickListener(this);
		// Runs inside onCreate, so together with onResume the counts are read twice when the
		// screen first starts.
		refresh();

	}

	@Override
	public void onResponse(String decode, RequestType requestType) {

	}

	@Override
	public void onError(int msgCode, RequestType requestType) {

	}

	/**
	 * Opens FeedbackActivity with a forward slide; the problem row calls it.
	 */
	public void initProgressDialog() {
		AppUtils.startActivityPlain(this, FeedbackActivity.class);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void openRecognition() {
		AppUtils.startActivityPlain(RenmaiCardHandling.this, RenmaiCardRecActivity.class);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onReceiveBroadcast(Intent intent) {
		super.onReceiveBroadcast(intent);
		// Only broadcasts whose type extra is renmai refresh the counts; other types get just the
		// superclass handling.
		String type = intent.getStringExtra("type");

		if ("renmai".equals(type)) {
			refresh();
		}
	}

	public void openFailList() {
		AppUtils.startActivityPlain(RenmaiCardHandling.this, RenmaiCardHandlingNext.class);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// reloads the recognised, waiting and failed card counts
	public void refresh() {
		// Cards with flag 1 give the success count, uploads with status 2 the fail count and
		// uploads with status 0 the recognise count; each count is the size of a full list read.
		successCount = RenmaiCardDao.getCardsByNewFlag(this, 1).size();
		failCount = CardUploadDao.getCardUploads(this, 2).size();
		recogniseCount = CardUploadDao.getCardUploads(this, 0).size();

		// Appending an empty string turns each int into text, because setText with an int argument
		// is taken as a string resource id.
		recogniseText.setText(recogniseCount + "");
		successText.setText(successCount + "");
		failText.setText(failCount + "");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_card_return_btn:
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

			break;
		case R.id.renmai_card_handling_continue_r:
			openRecognition();
			break;
		case R.id.renmai_card_handling_problem_r:
			initProgressDialog();
			break;
		case R.id.renmai_card_handling_fail:
			openFailList();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.renmai_card_handling);
		initViews();
		setListeners();
		// Registered after setListeners, so the text views that refresh writes to already exist
		// when a broadcast arrives.
		registerBroadcast();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

}
