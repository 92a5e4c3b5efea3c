package com.valrivex.ui.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.login.AgreementActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    public static RegisterActivity instance;

    private Button agreementButton;

    private Button backButton;

    private CheckBox agreementCheck;

    private EditText friendMobileEdit;

    private Button nextButton;

    private String friendMobile;

    private String mobile;

    private EditText mobileEdit;

    @Override
    public void onError(final int requestCode, final RequestType type) {
        AppUtils.dismissSmallProgress();
    }

    @Override
    public void onResponse(final String response, final RequestType type) {
        AppUtils.dismissSmallProgress();
        try {
            final JSONObject object = new JSONObject(response);
            if (object.getInt("success") == 1) {
                final Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putString("friend_mobile", friendMobile);
                AppUtils.startActivityWithBundle(this, RegisterTestActivity.class, bundle);
                overridePendingTransition(R.anim.push_up_in,
                        R.anim.push_up);
            } else {
                final String message = object.getString("message");
                AppUtils.showToastOnLooper(this, message);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            AppUtils.showToastOnLooper(this, "注册失败，请稍后重试");
        }
    }

    public void initProgressDialog() {
        this.finish();
    }

    public void initViews() {
        mobileEdit = (EditText) findViewById(R.id.register_mobile);
        friendMobileEdit = (EditText) findViewById(R.id.register_friend_mobile);
        backButton = (Button) findViewById(R.id.register_return_btn);
        nextButton = (Button) findViewById(R.id.register_next_btn);
        agreementButton = (Button) findViewById(R.id.register_agreement);
        agreementCheck = (CheckBox) findViewById(R.id.register_check);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        agreementButton.setOnClickListener(this);
    }

    public void openAgreement() {
        AppUtils.startActivityPlain(this, AgreementActivity.class);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void exitWithAnimation() {
        finish();
        RegisterActivity.this.overridePendingTransition(R.anim.push_up,
                R.anim.push_up_out);
    }

    public void requestAuthCode() {
        mobile = mobileEdit.getText().toString();
        friendMobile = friendMobileEdit.getText().toString();
        if (mobile.equals("")) {
            Toast.makeText(this, "手机号码不能为空", 2000).show();
        } else {
            if (!agreementCheck.isChecked()) {
                Toast.makeText(this, "请阅读使用协议", 2000).show();
            } else {
                if ("".equals(friendMobile)) {
                    friendMobile = "13000000000";
                }
                AppUtils.showSmallProgress(this, "注册中...");
                final RequestParams params = new RequestParams();
                params.put("mobile", mobile);
                sendPostRequest("Public/sendAuthCode/", params, RequestType.SEND_AUTHCODE);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.register_return_btn:
                exitWithAnimation();
                break;
            case R.id.register_next_btn:
                requestAuthCode();
                break;
            case R.id.register_agreement:
                openAgreement();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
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
