/*
 * Password change screen. changePassSave reads the three fields and checks, in order, the network,
 * empty fields, and whether the two new entries match; only then does initProgressDialog post them
 * with the user's token to Account/modifyPassword/. onResponse sends message 1 to ChangePwdHandler
 * on success, or message 2 carrying the server's message text.
 */
package com.valrivex.ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 * 
 * 
 */
public class ChangePwdActivity extends BaseActivity {

	Handler handler = new ChangePwdHandler(this);
	private EditText oldPwdEdit, newPwdEdit, renewPwdEdit;
	/**
	 * Filled from the edit fields in changePassSave just before the request reads them.
	 */
	private String oldPassword, newPassword, rePassword,message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_passwd);
		oldPwdEdit = (EditText) findViewById(R.id.oldpasswd);
		newPwdEdit = (EditText) findViewById(R.id.newpasswd);
		renewPwdEdit = (EditText) findViewById(R.id.renewpasswd);
		/**
		 * 归零
		 */
		oldPwdEdit.setText("");
		newPwdEdit.setText("");
		renewPwdEdit.setText("");
	}

	/**
	 * Sends the change request, so call it only after changePassSave has set the three password
	 * strings.
	 */
	private void initProgressDialog() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("oldpassword", oldPassword);
		params.put("password", newPassword);
		params.put("repassword", rePassword);
		String url = "Account/modifyPassword/";
		sendPostRequest(url, params, RequestType.GETWEIBOLIST);
	}

	/**
	 * 返回相应按钮
	 * 
	 * @param v
	 */
	public void changePassBack(View v) {
		finish();
		this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * 保存相应按钮
	 * 
	 * @param v
	 */
	public void changePassSave(View v) {

		oldPassword = oldPwdEdit.getText().toString();
		newPassword = newPwdEdit.getText().toString();
		rePassword = renewPwdEdit.getText().toString();
		// For example, old "a", new "b" and repeat "c" pass the empty-field check and show
		// 两次密码不一致, and nothing is sent.
		if (AppUtils.isNetworkAvailable(context)) {
			if ("".equals(oldPassword) || "".equals(newPassword)
					|| "".equals(rePassword)) {
				Toast.makeText(context, "数据填写不完整...", Toast.LENGTH_SHORT)
						.show();
			}else if (newPassword.equals(rePassword)) {
				initProgressDialog();
			}else {
				AppUtils.showShortToast(ChangePwdActivity.this, "两次密码不一致");
			}
		} else {
			Toast.makeText(context, "请检查网络设置...", Toast.LENGTH_SHORT)
					.show();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (((keyCode == KeyEvent.KEYCODE_BACK))
				&& event.getRepeatCount() == 0) {

			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
	try {
			JSONObject json = new JSONObject(response);
			// A reply with no message or success key throws JSONException, which is only printed,
			// so the handler receives nothing.
			message = json.getString("message");
			int success = json.getInt("success");

			if (success == 1) {
				handler.sendEmptyMessage(1);
			} else {
				Message msg = new Message();
				msg.what = 2;
				// The server's text travels in msg.obj with what set to 2.
				msg.obj = message;
				handler.sendMessage(msg);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}


	@Override
	public void onError(int errorCode, RequestType requestType) {
		
	}

	
}
