/*
 * A menu screen for adding contacts. Each of six rows opens its own screen with a
 * slide-in-from-right animation, and the return button or back key close this one with the reverse
 * slide. It sends no requests, so the response callbacks are empty. Every click, handled or not,
 * is then also passed to the base class's onClick.
 */
package com.valrivex.ui.renmai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valrivex.R;
import com.valrivex.ui.card.RenmaiCardRecActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

/**
 * 添加人脉类
 */
public class RenmaiAdd extends BaseActivity {
    private Button returnButton;//返回
    private RelativeLayout contactsItem; //从通讯录加入
    private RelativeLayout emailItem;//从邮箱导入
    private RelativeLayout msgItem;//复制短信邀请
    private RelativeLayout shakeItem;//摇一摇
    private RelativeLayout scanItem;//二维码扫描
    /**
     * Each entry is a whole RelativeLayout row, so a tap anywhere on the row opens its target.
     */
    private RelativeLayout cardItem;//从AA名片夹加入人脉

    private void initViews() {
        returnButton = (Button) super.findViewById(R.id.renmai_add_return_btn);
        contactsItem = (RelativeLayout) super.findViewById(R.id.renmai_add_from_contacts);
        emailItem = (RelativeLayout) super.findViewById(R.id.renmai_add_from_email);
        msgItem = (RelativeLayout) super.findViewById(R.id.renmai_add_from_msg);
        shakeItem = (RelativeLayout) super.findViewById(R.id.renmai_add_from_shake);
        cardItem = (RelativeLayout) super.findViewById(R.id.renmai_add_from_card);
        scanItem = (RelativeLayout) super.findViewById(R.id.renmai_add_from_scan);
    }

    /**
     * Needs initViews to have run first. Every listener is this activity, and onClick tells the
     * rows apart by view id.
     */
    private void initListeners() {
        returnButton.setOnClickListener(this);
        contactsItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        msgItem.setOnClickListener(this);
        shakeItem.setOnClickListener(this);
        scanItem.setOnClickListener(this);
        cardItem.setOnClickListener(this);
    }

    @Override
    public void onError(int errorCode, RequestType reqType) {
    }

    @Override
    public void onResponse(String response, RequestType reqType) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renmai_add_return_btn:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.renmai_add_from_card://从AA名片夹加入人脉
                AppUtils.startActivityPlain(this, RenmaiCardRecActivity.class);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.renmai_add_from_scan://摄像扫描
                AppUtils.startActivityPlain(this, RenmaiAddFromScan.class);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.renmai_add_from_shake://摇一摇
                AppUtils.startActivityPlain(this, RenmaiAddFromShake.class);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.renmai_add_from_msg://短信邀请
                AppUtils.startActivityPlain(this, RenmaiAddFromMsg.class);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.renmai_add_from_contacts://从通讯录加入
                AppUtils.startActivityPlain(this, RenmaiAddFromContacts.class);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.renmai_add_from_email://从邮箱导入
                AppUtils.startActivityPlain(this, RenmaiAddFromEmail.class);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            default:
                break;
        }
        // super.onClick runs after the switch for every id, including after finish() on the return
        // button.
        super.onClick(v);
    }

    /* Called when the activity is first created */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_add);
        this.initViews();
        this.initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a non-repeated back press closes the screen. Other keys and held-key repeats return
        // false.
        boolean bRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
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
