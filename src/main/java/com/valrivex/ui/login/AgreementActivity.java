package com.valrivex.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 使用协议，由注册页打开；协议文字在布局里
 */
public class AgreementActivity extends BaseActivity {
	private final int layout;
	private final String title;

	public AgreementActivity() {
		this(R.layout.agreement, "使用协议");
	}

	/** Another static page: its layout and title. */
	protected AgreementActivity(int layout, String title) {
		this.layout = layout;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		initHeadView();
		titleView.setText(title);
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
