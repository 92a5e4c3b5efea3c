/*
 * Shows a prompt screen with a return button and a set button. onCreate binds both buttons to this
 * activity's onClick. Pressing set opens the industry picker with tag 5 and closes this screen,
 * without waiting for any result. Both network callbacks are empty.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;
import com.valrivex.ui.contacts.SelIndustryActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

@SuppressLint("HandlerLeak")
public class RenmaiIndustrySetActivity extends BaseActivity {

    private Button returnButton;
    private Button confirmButton;

    @Override
    public void onError(int code, RequestType requestType) {
    }


    @Override
    public void onResponse(String result, RequestType requestType) {
    }


    /**
     * Starts the picker with plain startActivity, so no result comes back here. It then finishes
     * this activity and plays the right-to-left slide.
     */
    public void initProgressDialog() {
        Intent intent =new Intent(this,SelIndustryActivity.class);
        intent.putExtra("tag",5);
        startActivity(intent);
        this.finish();
        overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    @Override
    public void onClick(View v) {
        // The return button closes with the right-to-left slide, while the back key below uses
        // left-to-right.
        switch (v.getId()) {
            case R.id.renmai_industry_set_return_btn:
                finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.renmai_industry_set_btn:
                initProgressDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_industry_set);

        returnButton = (Button) findViewById(R.id.renmai_industry_set_return_btn);
        confirmButton = (Button) findViewById(R.id.renmai_industry_set_btn);

        returnButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the first back press; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)

        {

            finish();
            // 左右切换效果
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            return true;
        }
        return false;
    }

}
