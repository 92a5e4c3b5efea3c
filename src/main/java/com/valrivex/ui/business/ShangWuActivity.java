/*
 * Business hub screen whose header shows the title "商务" with its back and more buttons hidden.
 * Four public View-taking methods each open one screen: BusinessActivity, GroupMainActivity,
 * DianamicChangeCard or HuoDongActivity. Each also sets the slide-in transition through the parent
 * activity, so this screen must run embedded in one. Any network response is parsed with
 * FriendsParser and handed to ShangWuHandler as what 1.
 */
package com.valrivex.ui.business;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.R;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.dynamic.DianamicChangeCard;
import com.valrivex.ui.group.GroupMainActivity;
import com.valrivex.ui.huodong.HuoDongActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

public class ShangWuActivity extends BaseActivity {

	Handler handler13= new ShangWuHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shang_wu);
		initHeadView();
		initProgressDialog();
	}

	// 初始化标题栏
	private void initProgressDialog() {
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("商务");

		moreButton.setText("更多");
		// Listeners stay registered even though both buttons start INVISIBLE, so neither can be
		// tapped until it is shown.
		backButton.setVisibility(View.INVISIBLE);
		moreButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResponse(String response, RequestType type) {
		Message msg = new Message();
		msg.obj = FriendsParser.parseMessage(response);
		msg.what = 1;
		handler13.sendMessage(msg);
	}

	@Override
	public void onError(int erroCode, RequestType type) {
	}

	public void business(View v) {
		// Unlike the other three methods, this one passes the context field rather than this.
		AppUtils.startActivityPlain(context, BusinessActivity.class);
		ShangWuActivity.this.getParent().overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
	}

	public void businessSubscription(View v) {
		AppUtils.startActivityPlain(this, GroupMainActivity.class);
		ShangWuActivity.this.getParent().overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
	}

	public void changeCard(View v) {
		AppUtils.startActivityPlain(this, DianamicChangeCard.class);
		ShangWuActivity.this.getParent().overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
	}

	public void huodong(View v) {
		AppUtils.startActivityPlain(this, HuoDongActivity.class);
		ShangWuActivity.this.getParent().overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's click handling runs first; the return button id then also finishes this
		// screen.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;

		default:
			break;
		}
	}
}
