package com.valrivex.ui.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTestActivity extends BaseActivity {

    public static RegisterTestActivity instance;

    Button countdownButton;

    private Bundle extras;

    private String friendMobile;

    private DynamicReceiver smsReceiver;

    private Button backButton;

    private Button nextButton;

    String mobile;

    private EditText codeEdit;

    private String code;

    private RegisterTestCountDownTimer countDownTimer;

    public static class DynamicReceiver extends BroadcastReceiver {

        final RegisterTestActivity activity;

        public DynamicReceiver(RegisterTestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                StringBuilder builder = new StringBuilder();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    SmsMessage[] messages = new SmsMessage[pdus.length];
                    for (int j = 0; j < pdus.length; ++j) {
                        messages[j] = SmsMessage.createFromPdu((byte[]) pdus[j]);
                    }
                    for (SmsMessage message : messages) {
                        String body = message.getDisplayMessageBody();
                        builder.append(body);
                    }
                    String text = builder.toString().trim();
                    if (text.contains("人脉验证码")) {
                        abortBroadcast();
                        // The verification code is made of all digits in the message
                        String digits = "";
                        if ((builder != null) && (!"".equals(text))) {
                            for (int i = 0; i < text.length(); i++) {
                                if ((text.charAt(i) >= '0') && (text.charAt(i) <= '9')) {
                                    digits = digits + text.charAt(i);
                                }
                            }
                        }
                        activity.checkCode(activity.mobile, digits);
                    }
                }
            }
        }
    }

    private void checkCode(final String mobile, final String code) {
        AppUtils.showSmallProgress(this, "验证中...");
        final RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        sendPostRequest("Public/checkAuthCode/", params, RequestType.CHECK_AUTHCODE);
    }

    @Override
    public void onError(final int requestCode, final RequestType type) {
        AppUtils.dismissSmallProgress();
    }

    @Override
    public void onResponse(final String response, final RequestType type) {
        AppUtils.dismissSmallProgress();
        if (type == RequestType.SEND_AUTHCODE) {
            AppUtils.showToastOnLooper(this, "验证码已发送，请注意查收");
        } else {
            try {
                final JSONObject object = new JSONObject(response);
                if (object.getInt("success") == 1) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("mobile", mobile);
                    bundle.putString("friend_mobile", friendMobile);
                    bundle.putString("password", extras.getString("password"));
                    AppUtils.startActivityWithBundle(this, RegisterFinishActivity.class, bundle);
                    overridePendingTransition(R.anim.push_up,
                            R.anim.push_up_out);
                } else {
                    final String message = object.getString("message");
                    AppUtils.showToastOnLooper(this, message);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                AppUtils.showToastOnLooper(this, "验证失败，请重试");
            }
        }
    }

    public void initProgressDialog() {
        finish();
    }

    public void initViews() {
        countdownButton = (Button) findViewById(R.id.register_test_again);
        backButton = (Button) findViewById(R.id.register_test_return_btn);
        nextButton = (Button) findViewById(R.id.register_test_btn);
        codeEdit = (EditText) findViewById(R.id.register_test);
        countdownButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        extras = getIntent().getExtras();
        countDownTimer = new RegisterTestCountDownTimer(this, 60000L, 1000L);
        countDownTimer.start();
        if (extras != null) {
            mobile = extras.getString("mobile");
            friendMobile = extras.getString("friend_mobile");
        }
        smsReceiver = new DynamicReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(2147483647);
        registerReceiver(this.smsReceiver, filter);
    }

    public void resendCode() {
        countDownTimer.start();
        final RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        sendPostRequest("Public/sendAuthCode/", params, RequestType.SEND_AUTHCODE);
    }

    public void submitCode() {
        code = codeEdit.getText().toString();
        if (code.equals("")) {
            AppUtils.showShortToast(this, "验证码不能为空");
        } else {
            checkCode(mobile, code);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.register_test_return_btn:
                RegisterTestActivity.this.finish();
                RegisterTestActivity.this.overridePendingTransition(R.anim.push_up,
                        R.anim.push_up_out);
                break;
            case R.id.register_test_btn:
                submitCode();
                break;
            case R.id.register_test_again:
                resendCode();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_test);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        countDownTimer.cancel();
        unregisterReceiver(this.smsReceiver);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_up,
                    R.anim.push_up_out);
            return true;
        }
        return false;
    }
}
