/*
 * Shows the contact subscription screen: its image button opens SetRenMaiKeyActivity and then
 * finishes this activity, so pressing back from there skips this screen.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.SetRenMaiKeyActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

/**
 * 人脉订阅
 * 
 */
public class DianamicRenMaiKeyWord extends BaseActivity{

	private ImageView  subscribeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dinamic_renmaisubscribe);
		initViews();
		// initViews must run first, since it assigns subscribeButton, which is then given a
		// listener.
		initProgressDialog();
	}
	
	
	private void initProgressDialog(){
		backButton.setOnClickListener(this);
		subscribeButton.setOnClickListener(this);
	}
	
	private void initViews(){
		initHeadView();
		titleView.setText("人脉订阅");
		moreButton.setVisibility(View.INVISIBLE);
		subscribeButton = (ImageView)findViewById(R.id.dianamic_renmaisuvscribe_bt);
	}
	
	/**
	 * No request is sent from this screen, so both network callbacks are left empty.
	 */
	@Override
	public void onError(int code, RequestType requestType) {
		
	}

	@Override
	public void onResponse(String jsonString, RequestType requestType) {
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;
		case R.id.dianamic_renmaisuvscribe_bt:
			AppUtils.startActivityPlain(DianamicRenMaiKeyWord.this, SetRenMaiKeyActivity.class);
			finish();
			break;
		}
	}
}
