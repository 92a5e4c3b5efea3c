package com.valrivex.ui.register;

import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.login.LoginActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFinishActivity extends BaseActivity {

    private Button backButton;

    private Bundle extras;

    private String inviteMobile;

    private String mobile;

    private EditText nameEdit;

    private String password;

    private EditText passwordEdit;

    private String realName;

    private Button finishButton;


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
                AppUtils.startActivityPlain(this, LoginActivity.class);
                RegisterFinishActivity.this.finish();
                if (RegisterActivity.instance != null) {
                    RegisterActivity.instance.initProgressDialog();
                }
                if (RegisterTestActivity.instance != null) {
                    RegisterTestActivity.instance.initProgressDialog();
                }
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
            } else {
                final String message = object.getString("message");
                AppUtils.showToastOnLooper(this, message);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    public void initProgressDialog() {
        backButton = (Button) findViewById(R.id.register_finish_back);
        finishButton = (Button) findViewById(R.id.register_finish_btn);
        nameEdit = (EditText) findViewById(R.id.register_finish_name);
        passwordEdit = (EditText) findViewById(R.id.register_finish_password);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        extras = getIntent().getExtras();
        if (extras != null) {
            mobile = extras.getString("mobile");
            inviteMobile = extras.getString("friend_mobile");
            passwordEdit.setText(extras.getString("password"));
        }
    }

    public void register() {
        realName = nameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        final String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (realName.equals("")) {
            Toast.makeText(RegisterFinishActivity.this, "真实姓名不能为空", 2000).show();
        } else if (password.equals("")) {
            Toast.makeText(RegisterFinishActivity.this, "密码不能为空", 2000).show();
        } else {
            AppUtils.showSmallProgress(this, "加载中...");
            final RequestParams params = new RequestParams();
            params.put("mobile", mobile);
            params.put("inviteMobile", inviteMobile);
            params.put("password", password);
            params.put("repassword", password);
            params.put("uname", realName);
            params.put("token", androidId);
            params.put("from", 2);
            sendPostRequest("Public/userRegister/", params, RequestType.USER_REGISTER);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.register_finish_back:
                finish();
                overridePendingTransition(R.anim.push_up,
                        R.anim.push_up_out);
                break;
            case R.id.register_finish_btn:
                register();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_finish);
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
