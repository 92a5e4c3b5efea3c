/*
 * Edits the user's base profile (company, position, intro, interest, birthday, industry and city)
 * and posts it to the server. Fields start from the static PersonCard.userView. Intro and industry
 * come back from child screens through onActivityResult. City and birthday are picked on wheel
 * views whose listener classes share this activity's fields. initProgressDialog builds parallel
 * name and id tables from the stored areas, and selArea shows them as linked province and city
 * wheels. setupDateWheels shows year, month and day wheels. Saving sends all values in one
 * request, and the parsed reply goes to the Handler.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.Area;
import com.valrivex.db.bean.UserView;
import com.valrivex.db.dao2.IndustryAreaService;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.contacts.SelIndustryActivity;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.utils.wheel.ArrayWheelAdapter;
import com.valrivex.utils.wheel.WheelView;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;
import com.valrivex.ui.login.LoginUserHolder;

import java.util.List;

public class ModifyBaseInfoActivity extends BaseActivity {

	Context ctx;
	TextView birthdayView;
	TextView cityView;
	private EditText companyEdit;
	private EditText positionEdit;
	private TextView introView;
	private EditText interestEdit;
	private TextView industryView;

	private LinearLayout birthdayLayout;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;

	/**
	 * Parallel tables: provinceNames[i] and areaIds[i] describe province i, cityNames[i][j] and
	 * subAreaIds[i][j] its city j; null until initProgressDialog finds areas.
	 */
	String[] provinceNames = null;
	String[][] cityNames = null;
	String[] areaIds;
	String[][] subAreaIds;
	/**
	 * City id sent on save; starts from the profile's stored city.
	 */
	String cityCode;
	/**
	 * Names compared with area titles in initProgressDialog to choose the preselected province and
	 * city.
	 */
	String initProvince = "";
	private String initCity = "";
	private int provinceIndex = 1;
	private String industryName;
	private String industryCode;
	int cityIndex = 1;
	String pendingProvince = "";
	String pendingCity = "";
	String pendingValue;
	/**
	 * Wheel positions that selArea applies to the province and city wheels; start at 0.
	 */
	int selectedProvince = 0;
	int selectedCity = 0;
	/**
	 * Wheel contents; days is rebuilt by updateDayWheel from selectedYear and selectedMonth.
	 */
	String[] years;
	String[] months;
	String[] days;
	String selectedYear = "";
	String selectedMonth = "";
	String pendingDay = "";

	/**
	 * Profile to edit, read from PersonCard's static field when this instance is created; if null,
	 * fillUserInfo leaves the fields as laid out.
	 */
	UserView userView = PersonCard.userView;

	/**
	 * Receives the parsed save reply as message 1.
	 */
	Handler handler = new ModifyBaseInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ctx = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_modify_base_info);
		initHeadView();
		initViews();
		// Runs after initHeadView and initViews because it uses the title bar buttons and the
		// looked-up fields.
		fillUserInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The intro editor returns the edited text under "intro".
		case 1:
			if (data != null) {
				introView.setText(data.getStringExtra("intro"));
			}
			break;
		// The industry picker returns an int id and a name; the id is kept as a string for saving,
		// e.g. 12 becomes "12".
		case 2:
			if (data != null && data.getExtras() != null) {
				Bundle extras = data.getExtras();
				industryCode = extras.getInt("id") + "";
				industryName = extras.getString("name");
				industryView.setText(industryName);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.renmai_my_return_btn) {
			finish();
		} else if (id == R.id.renmai_my_more_btn) {
			// Progress shows only when online, but the save request is sent regardless.
			if (AppUtils.isNetworkAvailable(ctx)) {
				AppUtils.showSmallProgress(this, "正在保存修改的内容...");
			}
			saveBaseInfo();
		} else if (id == R.id.intro) {
			Intent intent = new Intent(ctx,
					ModifyBaseInfoIntroActivity.class);
			intent.putExtra("intro", introView.getText().toString());
			startActivityForResult(intent, 1);
		} else if (id == R.id.industry) {
			Intent intent = new Intent(ModifyBaseInfoActivity.this,
					SelIndustryActivity.class);
			intent.putExtra("tag", 4);
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * Shows the area wheels in place of the birthday wheels, rebuilds the area tables, hides the
	 * keyboard, then binds the province wheel and the city wheel for the selected province.
	 */
	public void selArea(View v) {
		birthdayLayout.setVisibility(View.GONE);
		initProgressDialog();
		provinceWheel.setVisibility(View.VISIBLE);
		cityWheel.setVisibility(View.VISIBLE);
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(cityView.getWindowToken(), 0);
		}
		// Skipped while no area data has been loaded, leaving the wheels unbound.
		if (provinceNames != null) {
			WheelView pWheelView = (WheelView) findViewById(R.id.wheel_province);
			pWheelView.setVisibleItems(5);
			addWheelListener(pWheelView, "f");
			ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter(provinceNames);
			pWheelView.setAdapter(provinceAdapter);

			WheelView cWheelView = (WheelView) findViewById(R.id.wheel_city);
			cWheelView.setVisibleItems(5);
			addWheelListener(cWheelView, "t");
			pWheelView.addChangingListener(new CityWheelListener(this, cWheelView));//省市联动

			pWheelView.setCurrentItem(selectedProvince);
			// Filled from the selected province. CityWheelListener refills it whenever the
			// province wheel changes.
			cWheelView.setAdapter(new ArrayWheelAdapter(cityNames[selectedProvince]));// 当前选中的省
			cWheelView.setCurrentItem(selectedCity);
		}
	}

	/**
	 * Birthday taps go to ModifyBaseInfoClickListener; intro taps come to onClick.
	 */
	private void initViews() {
		companyEdit = (EditText) findViewById(R.id.company);
		positionEdit = (EditText) findViewById(R.id.position);
		introView = (TextView) findViewById(R.id.intro);
		interestEdit = (EditText) findViewById(R.id.interest);
		birthdayView = (TextView) findViewById(R.id.birthday);
		birthdayView.setOnClickListener(new ModifyBaseInfoClickListener(this));
		introView.setOnClickListener(this);
		industryView = (TextView) findViewById(R.id.industry);
		cityView = (TextView) findViewById(R.id.city);
		provinceWheel = (WheelView) findViewById(R.id.wheel_province);
		cityWheel = (WheelView) findViewById(R.id.wheel_city);
		yearWheel = (WheelView) findViewById(R.id.wheel_year);
		monthWheel = (WheelView) findViewById(R.id.wheel_month);
		dayWheel = (WheelView) findViewById(R.id.wheel_day);
		birthdayLayout = (LinearLayout) findViewById(R.id.birthday_select);
	}

	/**
	 * Makes the title bar's right button the save button and copies the profile into the fields;
	 * industryCode and cityCode are kept beside the displayed names because the save request sends
	 * the codes.
	 */
	private void fillUserInfo() {
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		industryView.setOnClickListener(this);
		titleView.setText("基本信息修改");
		moreButton.setText("保存");
		moreButton.setVisibility(View.VISIBLE);
		if (userView != null) {
			companyEdit.setText(userView.getCompany());
			positionEdit.setText(userView.getPosition());
			industryView.setText(userView.getIndustry());
			industryCode = userView.getIndustry_t();
			cityView.setText(userView.getLocation());
			cityCode = userView.getCity();
			introView.setText(userView.getIntro());
			interestEdit.setText(userView.getInterest());
			birthdayView.setText(userView.getBirthday());
		}
	}

	/**
	 * Attaches one RegionWheelListener to the wheel, tagged with the given prefix.
	 */
	private void addWheelListener(WheelView wheelView, final String idPrefix) {
		wheelView.addChangingListener(new RegionWheelListener(this, idPrefix));
	}

	/**
	 * Builds the area tables from IndustryAreaService, one row per top-level area with its
	 * sub-areas as cities. City rows start as length-zero arrays, so a province without sub-areas
	 * keeps an empty row in both tables. When several entries match initProvince and initCity, the
	 * last match sets the selection indices.
	 */
	public void initProgressDialog() {
		List areaList = IndustryAreaService.getAreas(this);
		if (areaList.size() > 0) {
			provinceNames = new String[areaList.size()];
			cityNames = new String[areaList.size()][0];
			areaIds = new String[areaList.size()];
			subAreaIds = new String[areaList.size()][0];

			for (int i = 0; i < areaList.size(); i++) {
				Area area = (Area) areaList.get(i);
				String areaName = area.getTitle();
				areaIds[i] = area.getArea_id() + "";
				List subAreas = area.getSubAreas();
				if (subAreas.size() > 0) {
					cityNames[i] = new String[subAreas.size()];
					subAreaIds[i] = new String[subAreas.size()];
					for (int j = 0; j < subAreas.size(); j++) {
						Area subArea = (Area) subAreas.get(j);
						String title = subArea.getTitle();
						cityNames[i][j] = title;
						subAreaIds[i][j] = subArea.getArea_id() + "";
						if (areaName.equals(initProvince)
								&& title.equals(initCity)) {
							cityIndex = j;
							provinceIndex = i;
							selectedProvince = provinceIndex;
							selectedCity = cityIndex;
						}
					}
				} else {
					cityNames[i] = new String[0];
				}
				provinceNames[i] = areaName;
			}
		}
	}

	/**
	 * Returns "1" through number as strings, e.g. 3 gives {"1","2","3"}; 0 gives an empty array.
	 */
	private String[] makeNumberStrings(int number) {
		String[] values = new String[number];
		for (int i = 1; i <= number; i++) {
			values[i - 1] = new StringBuilder(String.valueOf(i)).toString();
		}
		return values;
	}

	/**
	 * Hides the area wheels and shows year, month and day wheels over freshly built data. Each
	 * wheel starts at index 2: two years before the current one, month 3 and day 3.
	 */
	public void setupDateWheels() {
		provinceWheel.setVisibility(View.GONE);
		cityWheel.setVisibility(View.GONE);
		birthdayLayout.setVisibility(View.VISIBLE);
		initDateData();
		yearWheel.setVisibleItems(5);
		addDateWheelListener(yearWheel, "s_y");
		ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter(years);
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setCurrentItem(2);

		monthWheel.setVisibleItems(5);
		addDateWheelListener(monthWheel, "s_m");
		ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter(months);
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setCurrentItem(2);
		dayWheel.setVisibleItems(5);
		addDateWheelListener(dayWheel, "s_d");
		ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter(days);
		dayWheel.setAdapter(dayAdapter);
		dayWheel.setCurrentItem(2);
	}

	private void addDateWheelListener(WheelView wheelView, final String idPrefix) {
		wheelView.addChangingListener(new DateWheelListener(this, idPrefix));
	}

	/**
	 * years[0] is the current year and years[99] is 99 years earlier; months run 1 to 12 and days
	 * 1 to 31.
	 */
	private void initDateData() {
		int curYear = Integer.parseInt(StringUtils.currentYear());
		years = new String[100];
		months = new String[12];
		for (int i = 0; i < 100; i++) {
			String curYearStr = String.valueOf(curYear - i);
			years[i] = new StringBuilder(curYearStr).toString();
		}
		for (int i = 0; i < 12; i++) {
			String curMonthStr = String.valueOf(i + 1);
			months[i] = new StringBuilder(curMonthStr).toString();
		}
		days = new String[31];
		for (int i = 1; i <= 31; i++) {
			String curDayStr = String.valueOf(i);
			days[i - 1] = new StringBuilder(curDayStr).toString();
		}
	}

	/**
	 * Rebuilds the day wheel for selectedMonth and selectedYear. Months 1, 3, 5, 7, 8, 10 and 12
	 * get 31 days and other months except 2 get 30. Month 2 gets 29 when the year divides by 4,
	 * else 28. selectedYear must be numeric whenever the month is 2, since it is parsed.
	 */
	final void updateDayWheel() {
		if (selectedMonth.equals("1") || selectedMonth.equals("3")
				|| selectedMonth.equals("5") || selectedMonth.equals("7")
				|| selectedMonth.equals("8") || selectedMonth.equals("10")
				|| selectedMonth.equals("12")) {
			days = makeNumberStrings(31);
		} else {
			if (selectedMonth.equals("2")) {
				if (Integer.parseInt(selectedYear) % 4 == 0) {
					days = makeNumberStrings(29);
				} else if (Integer.parseInt(selectedYear) % 4 != 0) {
					days = makeNumberStrings(28);
				}
			} else {
				days = makeNumberStrings(30);
			}
		}
		ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter(days);
		dayWheel.setAdapter(dayAdapter);
	}

	/**
	 * Reads every value straight from the views, so whatever is displayed, changed or not, is sent
	 * together with industryCode and cityCode.
	 */
	private void saveBaseInfo() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		requestParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		requestParams.put("industryTwo", industryCode);
		requestParams.put("company", companyEdit.getText().toString());
		requestParams.put("position", positionEdit.getText().toString());
		requestParams.put("city", cityCode);
		requestParams.put("intro", introView.getText().toString());
		requestParams.put("interest", interestEdit.getText().toString());
		requestParams.put("birthday", birthdayView.getText().toString());
		requestParams.put("industryTwo", industryCode);
		requestParams.put("industryTwo", industryCode);
		requestParams.put("type", "detail");
		sendPostRequest("Account/updateBase/", requestParams,
				RequestType.GETWEIBOLIST);
	}

	@Override
	public void onError(int statusCode, RequestType requestType) {

	}

	/**
	 * Every reply, whatever its request type, is parsed by FriendsParser.parseMessage and passed
	 * to the handler as message 1.
	 */
	@Override
	public void onResponse(String response, RequestType requestType) {
		Message message = new Message();
		message.what = 1;
		message.obj = FriendsParser.parseMessage(response);
		handler.sendMessage(message);
	}
}
