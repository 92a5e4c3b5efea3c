/*
 * Shows one left message's name, phone, text, time and IP, read from the static leaveMessage
 * field. That field must be set before the activity starts, because onCreate reads it through
 * fillData. Tapping the phone number is handled by DialPhoneListener, and the header back button
 * finishes the activity.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.LeaveMessage;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * 留言详情
 * 
 */
public class DetailMessageActivity extends BaseActivity {

	Context activityContext;
	
	Handler handler = new MessageHandler(this);
	/**
	 * Static and shared between screens: the caller assigns it before starting this activity. If
	 * it is left null, fillData throws a NullPointerException.
	 */
	public static LeaveMessage leaveMessage = null;
	private TextView nameView,phoneView,infoView,timeView,ipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.moredetail_message);
		initHeadView();
		initProgressDialog();
		// fillData must come after initProgressDialog, which looks up the text views that fillData
		// writes into.
		fillData();
	}

	private void initProgressDialog() {

		nameView = (TextView) this.findViewById(R.id.NameTextView);
		phoneView = (TextView) this.findViewById(R.id.PhoneTextView);
		infoView = (TextView) this.findViewById(R.id.InfoTextView);
		timeView = (TextView) this.findViewById(R.id.TimeTextView);
		ipView = (TextView) this.findViewById(R.id.IPTextView);
	}

	private void fillData() {

		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("留言详情");
		moreButton.setText("更多");
		moreButton.setVisibility(View.INVISIBLE);
		
		nameView.setText(leaveMessage.getName());
		phoneView.setText(leaveMessage.getPhone());
		phoneView.setOnClickListener(new DialPhoneListener(this));
		infoView.setText(leaveMessage.getInfo());
		timeView.setText(leaveMessage.getTime());
		ipView.setText(leaveMessage.getIp());
		
	}
	
	@Override
	public void onResponse(String response, RequestType requestType) {
		// Any reply is parsed by FriendsParser and handed to MessageHandler as message 1.
		Message msg = new Message();
		msg.obj = FriendsParser.parseMessage(response);
		msg.what = 1;
		handler.sendMessage(msg); 
	}


	@Override
	public void onError(int errorCode, RequestType requestType) {
		
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.renmai_my_return_btn:
			finish();
			break;
		}
	}

}
