/*
 * Sends an invitation to one e-mail address typed by the user. The send button hides the keyboard,
 * then sendEmailInvite checks the text and the network, shows a progress dialog and posts the
 * address as an "email" apply request. onResponse and onError both dismiss that dialog first. A
 * reply with success 1 shows its message and closes the screen, while any other success value
 * shows the message and keeps the screen open.
 */
package com.valrivex.ui.renmai;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
 * 从邮箱导入联系人
 */
public class RenmaiAddFromEmail extends BaseActivity{
	private Button returnButton; //返回
	private Button sendButton; //发送
	private EditText emailEdit; //邮箱地址
	/**
	 * Fetched in initViews and used only to hide the keyboard before sending.
	 */
	private InputMethodManager inputManager; //输入法
	
	private void initViews(){
		inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		returnButton = (Button) findViewById(R.id.renmai_add_email_return_btn);
        sendButton = (Button) findViewById(R.id.renmai_add_from_email_send);
        emailEdit = (EditText) findViewById(R.id.renmai_add_from_email);
    }

    private void initListeners() {
        returnButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onError(int errorCode, RequestType reqType) {
        AppUtils.dismissSmallProgress();
    }

    @Override
    public void onResponse(String response, RequestType reqType) {
        // The dialog is dismissed before parsing. A malformed reply or a missing "success" key
        // throws JSONException, which is only logged, leaving the screen open with no message
        // shown.
        try {
            AppUtils.dismissSmallProgress();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("success") == 1) {
                String message = jsonObject.getString("message");
                AppUtils.showToastOnLooper(RenmaiAddFromEmail.this, message);
                finish();
            } else if (jsonObject.getInt("success") == 2) {
                String desc = jsonObject.getString("message");
                AppUtils.showToastOnLooper(RenmaiAddFromEmail.this, desc);
            } else {
                AppUtils.showToastOnLooper(RenmaiAddFromEmail.this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    //发送邮件邀请
    public void sendEmailInvite() {
    	String email = emailEdit.getText().toString();
    	Log.d("email=====", email);
    	// Only an exactly empty string is rejected. Text made of spaces is sent as typed.
    	if (email.equals("")) {
        	AppUtils.showShortToast(this, "邮箱不能为空！"); 
        } else {
        	//执行邮箱邀请
        	if (AppUtils.isNetworkAvailable(context)){
                AppUtils.showSmallProgress(RenmaiAddFromEmail.this, "正在通过邮件邀请对方！");
                RequestParams params = new RequestParams();
               
                params.put("token", LoginUserHolder.getCurrentUser().getToken());
                params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
                params.put("applyType", "email");
                params.put("content", email);
         
                sendPostRequest("Friend/applyMember/", params, RequestType.RENMAI_ADD_FROM_EMAIL);
	        } else {
	            Toast.makeText(context, "请检查网络设置...", Toast.LENGTH_LONG).show();
		    }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renmai_add_email_return_btn:
            	finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.renmai_add_from_email_send:
            	// The keyboard is hidden even when the input is then rejected as empty.
            	if (inputManager.isActive()) {
            		inputManager.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
            	}
                sendEmailInvite();
                break;
               
            default:
            	break;
        }
        // super.onClick runs for every click, after the switch, including after finish() on the
        // return button.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_add_from_email);
        this.initViews();
        this.initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Only a non-repeated back press closes the screen. Held-key repeats and other
                // keys return false.
                if (event.getRepeatCount() == 0) {
                	finish();
                	overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    bRet = true;
                }
            }
            break;
        }
        return bRet;
    }
}
