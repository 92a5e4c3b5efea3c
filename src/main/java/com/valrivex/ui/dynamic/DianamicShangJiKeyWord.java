/*
 * Shows the business subscription screen, whose header has a title, a back button and a hidden
 * "more" button. One image button opens SetBusinessKeyActivity and closes this screen, and the
 * back button just finishes. The network callbacks are empty.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.SetBusinessKeyActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

public class DianamicShangJiKeyWord extends BaseActivity {

	private ImageView businessKeyButton;

	@Override
	public void onError(int errorCode, RequestType type) {

	}

	@Override
	public void onResponse(String result, RequestType type) {

	}

	/**
	 * Must run after bindViews, which finds businessKeyButton and sets up the header buttons
	 * through initHeadView.
	 */
	private void initProgressDialog() {
		backButton.setOnClickListener(this);
		businessKeyButton.setOnClickListener(this);
	}

	private void bindViews() {
		initHeadView();
		titleView.setText("商机订阅");
		// INVISIBLE hides the button but keeps its space in the header layout.
		moreButton.setVisibility(View.INVISIBLE);
		
		businessKeyButton = (ImageView) findViewById(R.id.dianamic_shangji_bt);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			this.finish();
			break;
		case R.id.dianamic_shangji_bt:
			AppUtils.startActivityPlain(this, SetBusinessKeyActivity.class);
			// Finishing right after the start means going back from the key settings does not
			// return to this screen.
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianamic_shangjisubscribe);

		bindViews();
		initProgressDialog();
	}
}
