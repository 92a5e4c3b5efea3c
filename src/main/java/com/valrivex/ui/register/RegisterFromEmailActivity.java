package com.valrivex.ui.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFromEmailActivity extends BaseActivity {

    private Button backButton;

    private Button agreementButton;

    private Button submitButton;

    private EditText emailEdit;

    private String email;

    private CheckBox agreementCheck;

    private String password;

    private EditText passwordEdit;

    @Override
    public void onError(final int requestCode, final RequestType type) {
        AppUtils.dismissSmallProgress();
    }

    @Override
    public void onResponse(final String response, final RequestType type) {
        AppUtils.dismissSmallProgress();
        try {
            final JSONObject object = new JSONObject(response);
            onRetry();
            if (object.getInt("success") == 1) {
                final Bundle bundle = new Bundle();
                bundle.putString("mobile", email);
                bundle.putString("password", password);
                AppUtils.startActivityWithBundle(this, RegisterTestActivity.class, bundle);
                overridePendingTransition(R.anim.push_up_in,
                        R.anim.push_up);
            } else {
                final String message = object.getString("message");
                AppUtils.showToastOnLooper(this, message);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public void initProgressDialog() {
        emailEdit = (EditText) findViewById(R.id.register_from_email_test);
        passwordEdit = (EditText) findViewById(R.id.register_from_email_password_test);
        backButton = (Button) findViewById(R.id.register_from_email_test_return_btn);
        submitButton = (Button) findViewById(R.id.register_from_email_test_btn);
        agreementButton = (Button) findViewById(R.id.register_from_email_agreement);
        agreementCheck = (CheckBox) findViewById(R.id.register_from_email_check);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementButton.setOnClickListener(this);
    }

    public void showAgreement() {

    }

    public void goBack() {
        finish();
        RegisterFromEmailActivity.this.overridePendingTransition(R.anim.push_up,
                R.anim.push_up_out);
    }


    public void submit() {
        email = emailEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (email.equals("")) {
            AppUtils.showShortToast(this, "邮箱账号不能为空");
        } else {
            if (password.equals("")) {
                AppUtils.showShortToast(this, "密码不能为空");
            } else {
                if (!agreementCheck.isChecked()) {
                    AppUtils.showShortToast(this, "请阅读使用协议");
                } else {
                    AppUtils.showSmallProgress(this, "注册中...");
                    final RequestParams params = new RequestParams();
                    params.put("mobile", email);
                    sendPostRequest("Public/sendAuthCode/", params, RequestType.SEND_AUTHCODE);
                }
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.register_from_email_test_return_btn:
                goBack();
                break;
            case R.id.register_from_email_test_btn:
                submit();
                break;
            case R.id.register_from_email_agreement:
                showAgreement();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_from_email);
        initProgressDialog();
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
