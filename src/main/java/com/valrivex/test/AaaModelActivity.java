/*
 * Template screen that sets its layout, fills the header with a title and a visible "more" button,
 * and wires the header clicks. Network replies are parsed by FriendsParser and posted to a
 * handler. The back button closes the screen.
 */
package com.valrivex.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.R;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class AaaModelActivity extends BaseActivity {
	
	Context activityContext;
	/**
	 * The handler is built with this activity, and responses reach it as messages rather than
	 * being handled in onResponse.
	 */
	Handler handler2=new ActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext=AaaModelActivity.this;
		this.setContentView(R.layout.aaamodel);
		this.initHeadView();
		this.initProgressDialog();
	}

	/**
	 * It uses header views, so it must run after initHeadView.
	 */
	private void initProgressDialog()
	{
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		this.titleView.setText("模板");
		this.moreButton.setText("更多");
		this.moreButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(int statusCode, RequestType type) {
	}

	@Override
	public void onResponse(String jsonString, RequestType type) {
		Message msg=new Message();
		msg.obj=FriendsParser.parseMessage(jsonString);
		// The code 1 tags the message as a parsed reply for the handler.
		msg.what=1;
		handler2.sendMessage(msg);
	}
	
	//处理按钮点击
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		//根据id，确定点哪个按钮
		switch(arg0.getId())
		{
			//点击回退按钮
			case R.id.renmai_my_return_btn:
				finish();
				break;
		}
	}

}
