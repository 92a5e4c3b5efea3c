/*
 * Shows the contact maintenance screen, which has a title, a back button and a hidden more button,
 * and turns server replies into handler23 messages. onResponse reads the integer "success" field:
 * 1 on a NOTIFY_GETEXCHANGEREQUEST reply posts what=1, and any other value posts what=0 carrying
 * the server's "message" text. A missing or null field, or malformed JSON, posts nothing. onResume
 * builds a RequestParams with the token, the secret and a fixed last_time.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脉维护
 *
 */
public class DianamicRenmaiMaintain extends BaseActivity{

	private Handler handler23=new DianamicRenmaiMaintainHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianamic_renmaicmaintain);
		initViews();
		initProgressDialog();
	}
	
	private void initProgressDialog(){
		moreButton.setOnClickListener(this);
		// The more button keeps its listener but is hidden, so only the back button is reachable.
		moreButton.setVisibility(View.INVISIBLE);
		backButton.setOnClickListener(this);
	}
	
	private void initViews(){
		initHeadView();
		titleView.setText("人脉维护");
	}
	
	@Override
	public void onError(int code, RequestType requestType) {
		
	}

	@Override
	public void onResponse(String jsonString, RequestType requestType) {
		try {
			responseJson = new JSONObject(jsonString);
			if (responseJson.has("success")) {
				if (!responseJson.isNull("success")) {
					int success = responseJson.getInt("success");

					if (success == 1) {
						// 请求成功

						if (RequestType.NOTIFY_GETEXCHANGEREQUEST == requestType) {
							// 获取成功

							Message msg = handler23.obtainMessage();
							msg.what = 1;
							handler23.sendMessage(msg);
						}

					} else {
						// 请求失败
						if (responseJson.has("message")) {
							if (!responseJson.isNull("message")) {
								String message = responseJson
										.getString("message");

								Message msg = handler23.obtainMessage();
								msg.what = 0;
								msg.obj = message;
								handler23.sendMessage(msg);
							}
						}
					}
				}
			}

		} catch (JSONException e) {
			// A parse error is only printed, and the handler is not told.
			e.printStackTrace();
		}

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		RequestParams params = new RequestParams();
		params.put("token",LoginUserHolder
				.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder
				.getCurrentUser().getAuth_token_secret());
		params.put("last_time", "1357185883");
		
		
	}
}
