/*
 * Lets the user invite someone by mobile number. Each tap of the send button checks the network
 * and then calls initProgressDialog. That method rejects an empty field or posts a
 * "Friend/applyMember/" request carrying the current user's token and secret, applyType "mobile"
 * and the typed number. The base activity hands the reply to onResponse or onError, and both
 * dismiss the progress indicator before doing anything else. The return button and a first press
 * of the hardware back key both close the screen with a slide-out animation.
 */
package com.valrivex.ui.renmai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.ui.login.LoginUserHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以短信邀请
 */
public class RenmaiAddFromMsg extends BaseActivity {

	/** 手机号 **/
	private EditText phoneEditText;
	
	/** 返回按钮 **/
	private Button returnButton;
	
	/** 发送短信邀请按钮 **/
	private Button sendButton;
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		returnButton = (Button) findViewById(R.id.renmai_add_from_msg_return);
		sendButton = (Button) findViewById(R.id.renmai_add_from_msg_send);
		phoneEditText = (EditText) findViewById(R.id.renmai_add_from_msg_phone);
	}
	
	/**
	 * 为按钮设置点击事件
	 */
	private void initListeners() {
		// The activity itself is the click listener and tells the buttons apart by view id in
		// onClick, so initViews must have found the buttons first.
		returnButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onError(int error_code, RequestType requestType) {
		AppUtils.dismissSmallProgress();
	}

	@Override
	public void onResponse(String result, RequestType requestType) {
		AppUtils.dismissSmallProgress();
		// A success value of 1 shows the server message and closes the screen. Any other value, 2
		// included, shows the message and keeps the screen open. A reply without "success" or
		// "message" only logs the JSONException, because the progress indicator is already gone.
		try {
			JSONObject temp = new JSONObject(result);
			if (temp.getInt("success") == 1) {
				AppUtils.showToastOnLooper(this, temp.getString("message"));
				finish();
			} else if (temp.getInt("success") == 2) {
				AppUtils.showToastOnLooper(this, temp.getString("message"));
			}
			else {
				AppUtils.showToastOnLooper(this, temp.getString("message"));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	public void initProgressDialog() {
		String phone = phoneEditText.getText().toString();
		// Only the exact empty string is rejected here, so a field holding only spaces is still
		// sent.
		if (phone.equals("")){
			AppUtils.showShortToast(this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}
		else{
			AppUtils.showSmallProgress(this, "\u6b63\u5728\u901a\u8fc7\u77ed\u4fe1\u9080\u8bf7\u5bf9\u65b9\uff01");
			RequestParams params = new RequestParams();
			// The credentials are read from the logged-in user each time the request is sent, not
			// when the screen opens.
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
					.getAuth_token_secret());
			params.put("applyType", "mobile");
			params.put("content", phone);
			// The reply comes back to onResponse tagged RENMAI_ADD_FROM_MSG.
			sendPostRequest("Friend/applyMember/",
					params, RequestType.RENMAI_ADD_FROM_MSG);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_add_from_msg_return:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.renmai_add_from_msg_send:
			// The network is checked before the field, so an offline user gets the network toast
			// even when the number is empty.
			if (AppUtils.isNetworkAvailable(context)) {
				initProgressDialog();
			} else {
				Toast.makeText(context, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e!",
						Toast.LENGTH_SHORT).show();
			}
		// The send case has no break of its own and runs on into default, which only breaks.
		default:
			break;
		}
		// This call runs after every click, including one that has already called finish on the
		// return button.
		super.onClick(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.renmai_add_from_msg);
		initViews();
		initListeners();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is handled; key repeats and all other keys
		// return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}
}
