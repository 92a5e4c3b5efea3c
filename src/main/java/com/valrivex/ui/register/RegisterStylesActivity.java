package com.valrivex.ui.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

public class RegisterStylesActivity extends BaseActivity {

    private Button cancelButton;

    private Button fromEmailButton;

    private Button fromMobileButton;

    @Override
    public void onError(final int requestCode, final RequestType type) {
    }

    @Override
    public void onResponse(final String response, final RequestType type) {
    }

    public void initProgressDialog() {
        fromMobileButton = (Button) findViewById(R.id.register_from_mobile);
        fromEmailButton = (Button) findViewById(R.id.register_from_email);
        cancelButton = (Button) findViewById(R.id.register_from_cancel);
        fromMobileButton.setOnClickListener(this);
        fromEmailButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void goToMobileRegister() {
        AppUtils.startActivityPlain(this, RegisterActivity.class);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
        finish();
    }

    public void goToEmailRegister() {
        AppUtils.startActivityPlain(this, RegisterFromEmailActivity.class);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
        finish();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.register_from_mobile:
                goToMobileRegister();
                break;
            case R.id.register_from_email:
                goToEmailRegister();
                break;
            case R.id.register_from_cancel:
                finish();
                RegisterStylesActivity.this.overridePendingTransition(R.anim.push_up,
                        R.anim.push_up_out);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_styles);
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


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        finish();
        RegisterStylesActivity.this.overridePendingTransition(R.anim.push_up,
                R.anim.push_up_out);
        return true;
    }
}
