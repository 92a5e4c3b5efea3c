/*
 * Lets the user send a report about a business item. The send button reads the typed text and the
 * intent's "id" extra, then posts them with the user's token and secret as type "business".
 * onResponse parses the reply, keeps its message in a field and then signals ReportHandler with
 * what 1. The back key, or any touch that no child view handles, closes the screen.
 */
package com.valrivex.ui.business;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {

	/**
	 * Set from the latest reply before what 1 is posted, so it already holds the text when the
	 * handler runs.
	 */
	String message;
	private Button sendButton;// 发送
	private EditText contentEdit;// 举报内容

	private Handler handler12 = new ReportHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);

		contentEdit =  (EditText) findViewById(R.id.edit_text_msg);
		sendButton = (Button) findViewById(R.id.report_btn_send);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onResponse(String response, RequestType type) {
		if(type==RequestType.COMMON_REPORT){
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				int success = jsonObject.getInt("success");
				message = jsonObject.getString("message");
				AppUtils.logDebug("MMM", "report jsonString" + "     " + response
						+ "       success = " + success + "     report = "
						+ sendButton + "    message = " + message);	
				// success is only logged; the handler is signaled whatever its value, while a
				// parse error posts nothing.
				handler12.sendEmptyMessage(1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(int erroCode, RequestType type) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.report_btn_send:
			String content = contentEdit.getText().toString();
			String id = getIntent().getStringExtra("id");

			AppUtils.logDebug("RRR", "id = "+id);
			
			// Empty content or an empty id shows a toast instead of sending a request.
			if (!content.equals("") && !id.equals("")) {
				RequestParams params = new RequestParams();
				params.put("token", LoginUserHolder.getCurrentUser().getToken());
				params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
						.getAuth_token_secret());
				// The id must be decimal text, e.g. "27" becomes 27; any other text throws
				// NumberFormatException.
				params.put("id", Integer.valueOf(id).intValue());
				params.put("type", "business");
				params.put("content", content);
				sendPostRequest(AppConfig.REPORT_URL, params,
						RequestType.COMMON_REPORT);
			} else {
				Toast.makeText(getApplicationContext(), "请输入您要举报的内容", Toast.LENGTH_LONG)
						.show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			finish();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed; any such touch closes
		// the screen before the default handling runs.
		finish();
		return super.onTouchEvent(event);
	}
}
