package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 商学院，由广告打开（动态首页的广告和活动页 module 为 event 的广告）
 */
public class DiaBusinessSchool extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dia_business_school);
		initHeadView();
		titleView.setText("商学院");
		moreButton.setVisibility(View.INVISIBLE);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.renmai_my_return_btn) {
			exitWithAnimation();
		}
	}

	public void exitWithAnimation() {
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitWithAnimation();
			return true;
		}
		return false;
	}

	@Override
	public void onResponse(String result, RequestType requestType) {
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
	}
}
