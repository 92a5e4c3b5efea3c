/*
 * Form for adding a work entry: company, position, and start and end year-month chosen on four
 * wheels. initViews builds the year and month arrays, gives each wheel a JobDateRangeListener with
 * its own type code, and adds JobStartYearListener to the start-year wheel. Saving posts the
 * fields with beginYear, beginMonth, endYear and endMonth, which are initialised only as empty
 * strings in this class. onResponse passes the parsed reply to AddJobHandler as message 1.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class AddJobActivity extends BaseActivity {

	Context activityContext;

	WheelView endYearWheel;
	private WheelView startYearWheel, startMonWheel, endMonWheel;

	String[] startYears, endYears, months;

	TextView timeView;
	private RelativeLayout timeInputLayout;

	private EditText companyEdit, positionEdit;
	/**
	 * If these are still empty at save time, begintime and endtime are each sent as "-".
	 */
	String beginYear = "", beginMonth = "", endYear = "", endMonth = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.more_add_job);
		initHeadView();
		initViews();
		initProgressDialog();
	}

	private void initProgressDialog() {

		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("添加工作经历");
		moreButton.setText("保存");
		moreButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;
		case R.id.renmai_my_more_btn:
			// The progress indicator appears only when a network is available, but submitCareer
			// runs either way.
			if (AppUtils.isNetworkAvailable(activityContext)) {
				AppUtils.showSmallProgress(this, "正在保存数据...");
			}
			this.submitCareer();
			break;
		}
	}

	private void submitCareer() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("company", this.companyEdit.getText().toString());
		params.put("position", this.positionEdit.getText().toString());
		//填写入职时间
		
		String beginTimeString = beginYear + "-" + beginMonth;
				params.put("begintime", beginTimeString);
		String endTimeString = endYear + "-" + endMonth;
				params.put("endtime", endTimeString);
		//nowworkflag 0:已离职、1:在职
		if (this.endYear.equals("至今")) {
			params.put("nowworkflag", "1");
		}else {
			params.put("nowworkflag", "0");
		}
		String url = "Account/addCareer/";
		sendPostRequest(url, params, RequestType.GETWEIBOLIST);

	}
	
	private void initViews() {
		
		this.companyEdit = (EditText) this.findViewById(R.id.company);
		this.positionEdit = (EditText) this.findViewById(R.id.position);
		this.timeView = (TextView) this.findViewById(R.id.time);
		this.timeInputLayout = (RelativeLayout) this.findViewById(R.id.time_input_r);

		// set up time selector
		int currentYear = Integer.parseInt(StringUtils.getCurrentYear());
		startYears = new String[100];
		// Holds the same 100 years as startYears plus the 至今 entry at index 100, the last wheel
		// position.
		endYears = new String[101];//增加一项是“至今”
		months = new String[12];
		for (int i = 0; i < 100; i++) {
			startYears[i] = String.valueOf(currentYear - i);
			endYears[i] = String.valueOf(currentYear - i);
		}
		for(int i = 0; i < 12; i++){
			// Months are the strings "1" to "12", with no leading zero.
			months[i] = String.valueOf(i+1);
		}
		endYears[100] = "至今";
		
		startYearWheel = (WheelView) this.findViewById(R.id.start_year);
		startYearWheel.setVisibleItems(5);
		bindWheel(startYearWheel,"s_y");
		startYearWheel.setAdapter(new ArrayWheelAdapter<String>(startYears));
		// Each wheel starts at index 2. For a year wheel that is the current year minus two; for a
		// month wheel it is month 3.
		startYearWheel.setCurrentItem(2);
		
		startMonWheel = (WheelView) this.findViewById(R.id.start_mon);
		startMonWheel.setVisibleItems(5);
		bindWheel(startMonWheel, "s_m");
		startMonWheel.setAdapter(new ArrayWheelAdapter<String>(months));
		startMonWheel.setCurrentItem(2);

		endMonWheel = (WheelView) this.findViewById(R.id.end_mon);
		endMonWheel.setVisibleItems(5);
		bindWheel(endMonWheel, "e_m");
		endMonWheel.setAdapter(new ArrayWheelAdapter<String>(months));
		endMonWheel.setCurrentItem(2);
		
		endYearWheel = (WheelView) this.findViewById(R.id.end_year);
		endYearWheel.setVisibleItems(5);
		bindWheel(endYearWheel, "e_y");
		endYearWheel.setAdapter(new ArrayWheelAdapter<String>(endYears));
		endYearWheel.setCurrentItem(2);

		//set wheel listener
		startYearWheel.addChangingListener(new JobStartYearListener(this, currentYear));

	}

	/**
	 * bind the wheel's change listener
	 * @param wheel
	 * @param type
	 */
	private void bindWheel(WheelView wheel, String type){
		// Each wheel gets its own listener instance carrying its code: s_y, s_m, e_m or e_y.
		wheel.addChangingListener(new JobDateRangeListener(this, type));
	}

	Handler handler = new AddJobHandler(this);


	/**
	 * Hides the keyboard first, then shows all four wheels together.
	 */
	public void time_input(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);

		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(timeInputLayout.getWindowToken(), 0);
		}
		startYearWheel.setVisibility(View.VISIBLE);
		startMonWheel.setVisibility(View.VISIBLE);
		endMonWheel.setVisibility(View.VISIBLE);
		endYearWheel.setVisibility(View.VISIBLE);
	}


	@Override
	public void onResponse(String response, RequestType requestType) {
		// Errors go to onError, which does nothing, so only successful replies reach the handler.
		Message msg = new Message();
		msg.obj = FriendsParser.parseMessage(response);
		msg.what = 1;
		handler.sendMessage(msg);
	}


	@Override
	public void onError(int errorCode, RequestType requestType) {
	}

}
