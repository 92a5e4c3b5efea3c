/*
 * Form for adding an education entry: school, class and entry year, the year chosen on a wheel.
 * initViews fills the wheel with the last 100 years and attaches EduWheelListener. The save button
 * posts the fields to Account/addEducation/, and onResponse passes the parsed reply to EduHandler
 * as message 1.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.utils.wheel.ArrayWheelAdapter;
import com.valrivex.utils.wheel.WheelView;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.HashMap;
import java.util.Map;

public class AddEduActivity extends BaseActivity {

	Context activityContext;

	/**
	 * Newest first: index 0 is the current year. Filled in initViews.
	 */
	Integer[] years = null;
	TextView yearView;
	WheelView timeWheel;

	private EditText schoolEdit, classesEdit;
	
	private Map params = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.more_add_edu);
		initViews();
		initHeadView();
		initProgressDialog();
	}

	private void initProgressDialog() {

		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("添加教育经历");
		moreButton.setText("保存");
		moreButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		// 返回按钮
		case R.id.renmai_my_return_btn:
			finish();
			break;
		case R.id.renmai_my_more_btn:
			// The progress indicator appears only when a network is available, but submitEducation
			// is called either way.
			if (AppUtils.isNetworkAvailable(activityContext)) {
				AppUtils.showSmallProgress(this, "正在保存数据...");
			}
			this.submitEducation();
			break;
		}
	}

	private void submitEducation() {
		RequestParams params = new RequestParams();
		// A current user must exist, because both the token and the secret are read from it.
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("school", this.schoolEdit.getText().toString());
		params.put("classes", this.classesEdit.getText().toString());
		//填写入学年份
		params.put("year", this.yearView.getText().toString());

		// The year sent is whatever text yearView shows at save time. The request type passed is
		// GETWEIBOLIST.
		sendPostRequest("Account/addEducation/", params,
				RequestType.GETWEIBOLIST);
	}

	private void initViews() {

		schoolEdit = (EditText) this.findViewById(R.id.school);
		classesEdit = (EditText) this.findViewById(R.id.classes);
		yearView = (TextView) this.findViewById(R.id.edu_year);

		timeWheel = (WheelView) this.findViewById(R.id.time_select);

		timeWheel.setVisibleItems(5);
		int currentYear = Integer.parseInt(StringUtils.getCurrentYear());
		Log.i("----------year", currentYear + "");
		// With current year Y, years[0] is Y and years[99] is Y - 99.
		years = new Integer[100];
		for (int i = 0; i < 100; i++) {
			years[i] = (currentYear - i);
		}
		timeWheel.addChangingListener(new EduWheelListener(this));
		timeWheel.setAdapter(new ArrayWheelAdapter<Integer>(years));
		// The wheel starts at index 2, which is two years before the current one.
		timeWheel.setCurrentItem(2);
	}

	/**
	 * onResponse hands each parsed reply to this handler as message 1.
	 */
	Handler handler = new EduHandler(this);


	/**
	 * Takes a View like a layout click handler. It hides the soft keyboard before showing the year
	 * wheel so the keyboard does not cover it.
	 */
	public void edu_time(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(timeWheel.getWindowToken(), 0);
		}
		timeWheel.setVisibility(View.VISIBLE);
	}


	@Override
	public void onResponse(String response, RequestType requestType) {
		Message msg = new Message();
		msg.obj = FriendsParser.parseMessage(response);
		msg.what = 1;
		handler.sendMessage(msg);
	}


	@Override
	public void onError(int errorCode, RequestType requestType) {

	}

}
