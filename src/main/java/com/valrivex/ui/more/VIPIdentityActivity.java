/*
 * Shows the member-verification screen with one button that opens a chat with the current user's
 * VIP service contact. onCreate reads the user's auth mobile into mobile, sets up the header,
 * finds the button, then wires the listeners and texts. The button passes the logged-in user's VIP
 * service id, name and image to ChatMainActivity. A response of any type is parsed as a service
 * phone into mobile and signalled to handler72 as message 1.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

/**
 * 会员认证界面
 */
public class VIPIdentityActivity extends BaseActivity {

	Button identityButton; // 在线咨询按钮
	private Context activityContext;
	String mobile = ""; // VIP管理员电话
	Handler handler72 = new VipIdentityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.more_vip_identity);
		mobile = LoginUserHolder.getCurrentUser().getAuth_mobile();
		initHeadView();
		// initProgressDialog must run before initViews, because initViews attaches the click
		// listener to identityButton.
		initProgressDialog();
		initViews();
	}

	private void initViews() {
		moreButton.setVisibility(View.INVISIBLE);
		identityButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("会员认证");
		identityButton.setText("点击在线咨询");
	}

	/* 初始化按钮 */
	private void initProgressDialog() {
		identityButton = (Button) findViewById(R.id.group_btn_identity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.group_btn_identity:
			Intent it = new Intent(getApplicationContext(),
					ChatMainActivity.class);
			// All three values come from the logged-in user, not from a server reply.
			String vip_ID = LoginUserHolder.getCurrentUser().getVip_service();
			String vip_name = LoginUserHolder.getCurrentUser().getVip_name();
			String vip_image = LoginUserHolder.getCurrentUser().getVip_img();
			AppUtils.logDebug("TT", "vip_ID------->" + vip_ID);
			it.putExtra("fromUid", vip_ID);
			it.putExtra("fromName", vip_name);
			it.putExtra("fromImage", vip_image);
			startActivity(it);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}

	}

	@Override
	public void onError(int error, RequestType type) {
		
	}

	@Override
	public void onResponse(String response, RequestType type) {
		// The request type is not checked, so each response replaces mobile and then sends message
		// 1.
		mobile = FriendsParser.parseServicePhone(response);
		handler72.sendEmptyMessage(1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			result = true;
		}
		return result;
	}

}
