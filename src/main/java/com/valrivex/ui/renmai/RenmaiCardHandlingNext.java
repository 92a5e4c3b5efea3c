/*
 * Lists failed card uploads, meaning those CardUploadDao returns for status 2. The adapter wraps
 * failItems, and initProgressDialog refills that same list in place from storage and then notifies
 * the adapter. It runs once from initList and again on each resume, so the list is rebuilt after
 * returning from another screen. Row taps go to UploadItemClickListener.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.db.dao2.CardUploadDao;
import com.valrivex.ui.adapter.RenmaiCardUploadAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class RenmaiCardHandlingNext extends BaseActivity {
	private Button returnButton = null;

	ListView failList;

	private RenmaiCardUploadAdapter failAdapter;
	/**
	 * The adapter holds this exact list, so it is cleared and refilled rather than replaced.
	 */
	private List failItems = new ArrayList();
	private List latestItems = new ArrayList();

	private void initViews() {
		returnButton = (Button) findViewById(R.id.renmai_card_return_btn);
		failList = (ListView) findViewById(R.id.renmai_card_handling_next);
	}

	private void initList() {
		returnButton.setOnClickListener(this);

		failAdapter = new RenmaiCardUploadAdapter(this, failItems);

		failList.setAdapter(failAdapter);
		failList.setOnItemClickListener(new UploadItemClickListener(this));

		// Fills the list once during create, and onResume fills it again right after.
		initProgressDialog();
	}

	@Override
	public void onResponse(String decode, RequestType requestType) {

	}

	@Override
	public void onError(int msgCode, RequestType requestType) {

	}

	public void initProgressDialog() {
		// Status 2 selects the same uploads that RenmaiCardHandling counts as failed.
		latestItems = CardUploadDao.getCardUploads(RenmaiCardHandlingNext.this, 2);
		failItems.clear();
		failItems.addAll(latestItems);
		failAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_card_return_btn:
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.renmai_card_handling_next);

		initViews();
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		initProgressDialog();
	}
}
