/*
 * Shows and edits the signed-in user's profile card. On creation it binds the locally held
 * LoginUser into the views and also requests the server's user file. That reply is parsed into the
 * static userView, and bindUserViewData then redraws the card from it, copies the fields into the
 * current LoginUser and saves that user to the local database. Network replies arrive in
 * onResponse, which hands them to a CardHandler as message codes 5, 6 or 7. Taps open separate
 * editing activities; on return, onResume reads two static flags to upload a new avatar or reload
 * the user file.
 */
package com.valrivex.ui.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.bean.LoginUserCareer;
import com.valrivex.db.bean.LoginUserEdu;
import com.valrivex.db.bean.UserView;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.FriendsParser;
import com.valrivex.parser.UserViewParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's warning about a Handler that may outlive its activity is switched off for this whole
 * class, which owns a CardHandler field built with a reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class PersonCard extends BaseActivity {

	private Button returnButton;
	private LinearLayout baseInfoLayout;
	private LinearLayout contactLayout;
	private ImageView headImage;
	private TextView vipText;
	private TextView nameText;
	private TextView sexText;
	private TextView numberText;
	private TextView unameText;
	private TextView companyText;
	private TextView positionText;
	private TextView industryText;
	private TextView provinceText;
	private TextView introText;
	private TextView favourText;
	private TextView birthdayText;
	private TextView emailText;
	private TextView emailVerifiedText;
	private TextView mobileText;
	private TextView mobileVerifiedText;
	private TextView phoneText;
	private TextView addressText;
	private TextView qqText;
	/**
	 * The career and education rows are rebuilt inside these two containers on every bind; each
	 * container is emptied before rows are added, so repeated binds do not stack duplicates.
	 */
	LinearLayout jobContainer;
	LinearLayout eduContainer;
	/**
	 * Scratch references overwritten for each row inflated in the bind loops; outside a loop they
	 * point at the last row built.
	 */
	private RelativeLayout itemLayout;
	private TextView careerCompanyText;
	private TextView careerTimeText;
	private TextView titleText;

	private ImageView statusTagImage;

	private LinearLayout nameLayout;
	private ImageLoader avatarLoader;
	/**
	 * Static, so it is shared by every instance: onResponse writes the parsed reply here and
	 * bindUserViewData reads it, which means bindUserViewData must run only after a user-file
	 * reply has been parsed.
	 */
	public static UserView userView;
	private int uid;
	private LinearLayout tempLayout;
	private Button addJobButton;
	private Button addEduButton;
	/**
	 * Static flags that other code sets to true; onResume acts on each flag once and then clears
	 * it, so one request is sent per time a flag is set.
	 */
	public static boolean needUploadAvatar;
	public static boolean needRefreshUserFile;

	/**
	 * A null URL or the literal "0" both mean the user has no picture, and the bundled default
	 * avatar is shown; any other value is passed to the ImageLoader.
	 */
	private void loadAvatar(ImageView avatarImageView, String imageUrl) {
		if (imageUrl != null && !imageUrl.equals("0")) {
			avatarLoader.displayImage(imageUrl, avatarImageView, false);
		} else {
			avatarImageView.setImageDrawable(this.getResources().getDrawable(
					R.drawable.default_avatar));
		}
	}

	/**
	 * Sends the same token and secret pair as every other request here. It shares
	 * RequestType.MORE_DELETE with deleteEducation, so onResponse cannot tell the two deletions
	 * apart and handles both replies as message code 7.
	 */
	void deleteCareer(String careerId) {
		AppUtils.logDebugLabeled("long", "careerId", careerId);
		RequestParams motionParams = new RequestParams();
		motionParams.put("token", LoginUserHolder.getCurrentUser()
				.getToken());
		motionParams.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		motionParams.put("careerId", careerId);
		sendPostRequest("Account/delCareer/", motionParams,
				RequestType.MORE_DELETE);
	}

	final void deleteEducation(String eduId) {
		AppUtils.logDebugLabeled("long", "eduId", eduId);
		RequestParams motionParams = new RequestParams();
		motionParams.put("token", LoginUserHolder.getCurrentUser()
				.getToken());
		motionParams.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		motionParams.put("eduId", eduId);
		sendPostRequest("Account/delEducation/", motionParams,
				RequestType.MORE_DELETE);
	}

	/**
	 * The reply is tagged GET_LISTINFO_RENMAI_VIP_NEW, which reaches the final else branch in
	 * onResponse and is parsed as a UserView.
	 */
	final void loadUserFile() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		sendGetRequest("Account/getUserFile/", params,
				RequestType.GET_LISTINFO_RENMAI_VIP_NEW);
	}

	/**
	 * Only the file path is sent as "pic"; the image must already be written at
	 * renmai/Filedata.jpg under external storage before this runs.
	 */
	private void uploadAvatar() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("pic",
				Environment.getExternalStorageDirectory() + "/renmai/Filedata.jpg");
		sendPostRequest("Account/updateFace/", params,
				RequestType.CHANGEAVATAR);
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
	}

	@Override
	public void onResponse(String jsonString, RequestType requestType) {
		// Code 6 means the avatar upload finished. Code 7 carries the message parsed from a
		// deletion reply in obj. Code 5 means userView has just been replaced. Any request type
		// other than the first two is treated as a user-file reply.
		if (requestType == RequestType.CHANGEAVATAR) {
			handler.sendEmptyMessage(6);
		} else if (requestType == RequestType.MORE_DELETE) {
			Message dMsg = new Message();
			dMsg.what = 7;
			dMsg.obj = FriendsParser.parseMessage(jsonString);
			handler.sendMessage(dMsg);
		} else {
			userView = UserViewParser.parseUserViewBrief(jsonString);
			handler.sendEmptyMessage(5);
		}
	}

	public Handler handler = new CardHandler(this);
	Context context;

	/**
	 * Every time the base class shows its dialog, a fresh user-file request is sent as well.
	 */
	@Override
	protected void showDialog() {
		super.showDialog();
		loadUserFile();
	}

	/**
	 * Despite its name, this looks up every view, registers this activity as the click listener
	 * for the tappable sections, creates the avatar loader and sends the first user-file request.
	 * It depends on setContentView having run.
	 */
	public void initProgressDialog() {
		titleText = (TextView) findViewById(R.id.renmai_title);
		nameLayout = (LinearLayout) findViewById(R.id.name_layout);
		addJobButton = (Button) findViewById(R.id.add_job);
		addEduButton = (Button) findViewById(R.id.add_edu);
		contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
		baseInfoLayout = (LinearLayout) findViewById(R.id.personcard_base_info);
		returnButton = (Button) findViewById(R.id.renmai_return_btn);
		headImage = (ImageView) findViewById(R.id.user_view_head);
		vipText = (TextView) findViewById(R.id.user_view_vip);
		nameText = (TextView) findViewById(R.id.user_view_name);
		sexText = (TextView) findViewById(R.id.user_view_sex);
		numberText = (TextView) findViewById(R.id.user_view_num);
		unameText = (TextView) findViewById(R.id.user_view_uname);
		statusTagImage = (ImageView) findViewById(R.id.user_view_status_tag);
		companyText = (TextView) findViewById(R.id.user_view_compay_txt);
		positionText = (TextView) findViewById(R.id.user_view_position_txt);
		industryText = (TextView) findViewById(R.id.user_view_industry_txt);
		provinceText = (TextView) findViewById(R.id.user_view_province_txt);
		introText = (TextView) findViewById(R.id.user_view_info_txt);
		favourText = (TextView) findViewById(R.id.user_view_favour_txt);
		birthdayText = (TextView) findViewById(R.id.user_view_birthday_date);
		emailText = (TextView) findViewById(R.id.user_view_email_txt);
		emailVerifiedText = (TextView) findViewById(R.id.user_view_email_test);
		mobileText = (TextView) findViewById(R.id.user_view_mobile_txt);
		mobileVerifiedText = (TextView) findViewById(R.id.user_view_mobile_test);
		phoneText = (TextView) findViewById(R.id.user_view_phone_txt);
		addressText = (TextView) findViewById(R.id.user_view_address_txt);
		qqText = (TextView) findViewById(R.id.user_view_qq_txt);
		jobContainer = (LinearLayout) findViewById(R.id.user_view_job);
		eduContainer = (LinearLayout) findViewById(R.id.user_view_edu);

		tempLayout = new LinearLayout(this);

		returnButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		baseInfoLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		addJobButton.setOnClickListener(this);
		addEduButton.setOnClickListener(this);
		nameLayout.setOnClickListener(this);

		avatarLoader = new ImageLoader(this);
		uid = LoginUserHolder.getCurrentUser().getUid();
		loadUserFile();
	}

	/**
	 * Redraws the whole card from the server's userView and mirrors each shown value into the
	 * current LoginUser, so that bindUserData can later redraw the same card from memory. The last
	 * step saves that user to the local database.
	 */
	public void bindUserViewData() {
		jobContainer.removeAllViews();
		eduContainer.removeAllViews();
		// The default avatar is set first, so the head never keeps an earlier image when
		// loadAvatar is handed a URL.
		headImage.setImageDrawable(this.getResources().getDrawable(
				R.drawable.default_avatar));
		loadAvatar(headImage, userView.getBigimg());
		LoginUserHolder.getCurrentUser().setBigimg(userView.getBigimg());

		String groupIcon = userView.getGroupIcon();

		LoginUserHolder.getCurrentUser().setGroupIcon(
				userView.getGroupIcon());

		// A group icon other than empty or "0" (not a member) makes the v1 badge visible. Otherwise the badge is hidden.
		if (groupIcon != null && !groupIcon.equals("") && !groupIcon.equals("0")) {
			Resources res = this.getResources();
			Drawable iconDrawable = res.getDrawable(R.drawable.v1);
			vipText.setVisibility(View.VISIBLE);
			vipText.setBackgroundDrawable(iconDrawable);
		} else {
			vipText.setVisibility(View.GONE);
		}
		titleText.setText(userView.getUname());
		LoginUserHolder.getCurrentUser().setUname(userView.getUname());
		nameText.setText(userView.getUname());
		AppUtils.logDebug("long", "dataArrayCacher.getSex():"
				+ userView.getSex());
		// An empty or blank sex value shows a fixed default label. The raw, possibly empty value
		// is still what gets stored on the LoginUser.
		if (userView.getSex().trim().equals("")) {
			sexText.setText("女士");
		} else {
			sexText.setText(userView.getSex());
		}
		LoginUserHolder.getCurrentUser().setSex(userView.getSex());
		numberText.setText(userView.getRenmai_number());
		companyText.setText(userView.getCompany());
		LoginUserHolder.getCurrentUser().setCompany(
				userView.getCompany());
		positionText.setText(userView.getPosition());
		LoginUserHolder.getCurrentUser().setPosition(
				userView.getPosition());
		industryText.setText(userView.getIndustry());
		LoginUserHolder.getCurrentUser().setIndustry(
				userView.getIndustry());
		provinceText.setText(userView.getLocation());
		LoginUserHolder.getCurrentUser().setLocation(
				userView.getLocation());
		introText.setText(userView.getIntro());
		LoginUserHolder.getCurrentUser().setIntro(userView.getIntro());
		favourText.setText(userView.getInterest());
		LoginUserHolder.getCurrentUser().setInterest(
				userView.getInterest());
		birthdayText.setText(userView.getBirthday());
		LoginUserHolder.getCurrentUser().setBirthday(
				userView.getBirthday());

		// Each career entry becomes one inflated row, and the same data is copied into a new
		// LoginUserCareer list that replaces the user's list after the loop.
		int jobRowCount = userView.getDataArrayCareer().size();// 取到有几个job
		List<LoginUserCareer> loginUserCareers = new ArrayList<LoginUserCareer>();

		for (int i = 0; i < jobRowCount; i++) {
			View rowJobView = getLayoutInflater().inflate(
					R.layout.user_view_career_item, null);
			itemLayout = (RelativeLayout) rowJobView
					.findViewById(R.id.user_view_career);
			careerCompanyText = (TextView) rowJobView
					.findViewById(R.id.user_view_career_company);
			careerTimeText = (TextView) rowJobView
					.findViewById(R.id.user_view_career_time);
			careerCompanyText.setText(userView.getDataArrayCareer().get(i)
					.getCompany());
			careerTimeText.setText(userView.getDataArrayCareer().get(i)
					.getBegintime()
					+ "——"
					+ userView.getDataArrayCareer().get(i).getEndtime());

			// 添加背景样式
			if (jobRowCount == 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_single_item);
			} else if (i == 0) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_first_item);
			} else if (i == jobRowCount - 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_last_item);
			} else {
				itemLayout.setBackgroundResource(R.drawable.preference_item);
			}
			// The list index i is stored on the row view and given to CareerClickListener together
			// with this activity.
			rowJobView.setTag(i);
			rowJobView.setOnClickListener(new CareerClickListener(this));
			// Only the inner RelativeLayout is added to the container, not the inflated root that
			// holds the tag and listener.
			jobContainer.addView(itemLayout);

			LoginUserCareer loginUserCareer = new LoginUserCareer();
			loginUserCareer.setBegintime(userView.getDataArrayCareer().get(i)
					.getBegintime());
			loginUserCareer.setCompany(userView.getDataArrayCareer().get(i)
					.getCompany());
			loginUserCareer.setEndtime(userView.getDataArrayCareer().get(i)
					.getEndtime());
			loginUserCareer.setPosition(userView.getDataArrayCareer().get(i)
					.getPosition());
			loginUserCareer.setUid(userView.getDataArrayCareer().get(i)
					.getUid());
			loginUserCareers.add(loginUserCareer);
		}
		LoginUserHolder.getCurrentUser().setLoginUserCareers(
				loginUserCareers);

		// Mirrors the career loop for education entries, showing school and class separated by
		// spaces and the year as the time text.
		List<LoginUserEdu> loginUserEdus = new ArrayList<LoginUserEdu>();
		int rowEduCount = userView.getDataArrayEdu().size();
		for (int i = 0; i < rowEduCount; i++) {
			View rowEduView = getLayoutInflater().inflate(
					R.layout.user_view_edu_item, null);
			itemLayout = (RelativeLayout) rowEduView
					.findViewById(R.id.user_view_career);
			careerCompanyText = (TextView) rowEduView
					.findViewById(R.id.user_view_career_company);
			careerTimeText = (TextView) rowEduView
					.findViewById(R.id.user_view_career_time);
			careerCompanyText.setText(userView.getDataArrayEdu().get(i)
					.getSchool()
					+ "   "
					+ userView.getDataArrayEdu().get(i).getClasses());
			careerTimeText.setText(userView.getDataArrayEdu().get(i).getYear());
			// Uses the same single, first, middle and last background rule as the career rows,
			// based on rowEduCount.
			if (rowEduCount == 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_single_item);
			} else if (i == 0) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_first_item);
			} else if (i == rowEduCount - 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_last_item);
			} else {
				itemLayout.setBackgroundResource(R.drawable.preference_item);
			}
			rowEduView.setTag(i);
			rowEduView.setOnClickListener(new EduClickListener(this));
			eduContainer.addView(itemLayout);

			LoginUserEdu loginUserEdu = new LoginUserEdu();
			loginUserEdu.setClasses(userView.getDataArrayEdu().get(i)
					.getClasses());
			loginUserEdu.setSchool(userView.getDataArrayEdu().get(i)
					.getSchool());
			loginUserEdu.setUid(userView.getDataArrayEdu().get(i).getUid());
			loginUserEdu.setYear(userView.getDataArrayEdu().get(i).getYear());
			loginUserEdus.add(loginUserEdu);
		}
		LoginUserHolder.getCurrentUser().setLoginUserEdus(
				loginUserEdus);
		emailText.setText(userView.getEmail());
		LoginUserHolder.getCurrentUser().setEmail(userView.getEmail());
		mobileText.setText(userView.getMobile());
		LoginUserHolder.getCurrentUser().setMobile(userView.getMobile());
		phoneText.setText(userView.getTelphone());
		LoginUserHolder.getCurrentUser().setTelphone(
				userView.getTelphone());
		addressText.setText(userView.getAddress());
		LoginUserHolder.getCurrentUser()
				.setAddress(userView.getAddress());
		qqText.setText(userView.getQq());
		LoginUserHolder.getCurrentUser().setQq(userView.getQq());

		// The int check flag is stored as a string, so 1 becomes "1". That is the exact value
		// bindUserData compares with equals("1") when it redraws from memory.
		LoginUserHolder.getCurrentUser().setEmail_checking(
				userView.getIsEmailCheck() + "");
		if (userView.getIsEmailCheck() == 1) {
			emailVerifiedText.setText("已验证");
		} else {
			emailVerifiedText.setText("");
		}
		LoginUserHolder.getCurrentUser().setMobile_checking(
				userView.getIsTelephoneCheck() + "");
		if (userView.getIsTelephoneCheck() == 1) {
			mobileVerifiedText.setText("已验证");
		} else {
			mobileVerifiedText.setText("");
		}
		LoginUserHolder.getCurrentUser().setIdentity(
				userView.getIdentity());

		// The status tag appears only when identity equals this exact string. Putting the literal
		// first means a null identity just hides the tag.
		if ("已认证".equals(userView.getIdentity())) {
			statusTagImage.setVisibility(View.VISIBLE);
		} else {
			statusTagImage.setVisibility(View.GONE);
		}
		// 将个人信息保存至本地数据库
		LoginUserService.saveLoginUser(context,
				LoginUserHolder.getCurrentUser());
	}

	/**
	 * Fills the same views from the in-memory LoginUser without any network call, as onCreate does
	 * before the server reply arrives. Unlike bindUserViewData, it writes nothing back and saves
	 * nothing.
	 */
	public void bindUserData() {
		jobContainer.removeAllViews();
		eduContainer.removeAllViews();
		headImage.setImageDrawable(this.getResources().getDrawable(
				R.drawable.default_avatar));
		LoginUser loginUser = LoginUserHolder.getCurrentUser();
		loadAvatar(headImage, loginUser.getBigimg());
		String groupIcon = loginUser.getGroupIcon();
		// Here only the visible case is handled; the badge keeps its layout visibility when the
		// group icon is empty or "0".
		if (groupIcon != null && !groupIcon.equals("") && !groupIcon.equals("0")) {
			Resources res = this.getResources();
			Drawable iconDrawable = res.getDrawable(R.drawable.v1);
			vipText.setVisibility(View.VISIBLE);
			vipText.setBackgroundDrawable(iconDrawable);
		}
		titleText.setText(loginUser.getUname());
		nameText.setText(loginUser.getUname());
		sexText.setText(loginUser.getSex());
		numberText.setText(loginUser.getRenmai_number());
		companyText.setText(loginUser.getCompany());
		positionText.setText(loginUser.getPosition());
		industryText.setText(loginUser.getIndustry());
		provinceText.setText(loginUser.getLocation());
		introText.setText(loginUser.getIntro());
		favourText.setText(loginUser.getInterest());
		birthdayText.setText(loginUser.getBirthday());

		// These rows get no tag or click listener, unlike the rows built by bindUserViewData.
		int totalJobRow = loginUser.getLoginUserCareers().size();
		for (int i = 0; i < totalJobRow; i++) {
			View rowJobView = getLayoutInflater().inflate(
					R.layout.user_view_career_item, null);
			itemLayout = (RelativeLayout) rowJobView
					.findViewById(R.id.user_view_career);
			careerCompanyText = (TextView) rowJobView
					.findViewById(R.id.user_view_career_company);
			careerTimeText = (TextView) rowJobView
					.findViewById(R.id.user_view_career_time);
			careerCompanyText.setText(loginUser.getLoginUserCareers().get(i)
					.getCompany());
			careerTimeText.setText(loginUser.getLoginUserCareers().get(i)
					.getBegintime()
					+ "——"
					+ loginUser.getLoginUserCareers().get(i).getEndtime());

			// 添加背景样式
			if (totalJobRow == 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_single_item);
			} else if (i == 0) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_first_item);
			} else if (i == totalJobRow - 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_last_item);
			} else {
				itemLayout.setBackgroundResource(R.drawable.preference_item);
			}
			jobContainer.addView(itemLayout);
		}

		int totalEduRow = loginUser.getLoginUserEdus().size();
		for (int i = 0; i < totalEduRow; i++) {
			View rowEduView = getLayoutInflater().inflate(
					R.layout.user_view_edu_item, null);
			itemLayout = (RelativeLayout) rowEduView
					.findViewById(R.id.user_view_career);
			careerCompanyText = (TextView) rowEduView
					.findViewById(R.id.user_view_career_company);
			careerTimeText = (TextView) rowEduView
					.findViewById(R.id.user_view_career_time);
			careerCompanyText.setText(loginUser.getLoginUserEdus().get(i)
					.getSchool()
					+ "   "
					+ loginUser.getLoginUserEdus().get(i).getClasses());
			careerTimeText.setText(loginUser.getLoginUserEdus().get(i)
					.getYear());
			if (totalEduRow == 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_single_item);
			} else if (i == 0) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_first_item);
			} else if (i == totalEduRow - 1) {
				itemLayout
						.setBackgroundResource(R.drawable.preference_last_item);
			} else {
				itemLayout.setBackgroundResource(R.drawable.preference_item);
			}
			eduContainer.addView(itemLayout);
		}
		emailText.setText(loginUser.getEmail());
		mobileText.setText(loginUser.getMobile());
		phoneText.setText(loginUser.getTelphone());
		addressText.setText(loginUser.getAddress());
		qqText.setText(loginUser.getQq());
		// Calls equals on the stored strings directly, so this expects both check strings to be
		// set. bindUserViewData writes them as "0" or "1"-style text.
		if (loginUser.getEmail_checking().equals("1")) {
			emailVerifiedText.setText("已验证");
		} else {
			emailVerifiedText.setText("");
		}
		if (loginUser.getMobile_checking().equals("1")) {
			mobileVerifiedText.setText("已验证");
		} else {
			mobileVerifiedText.setText("");
		}
		if ("已认证".equals(loginUser.getIdentity())) {
			statusTagImage.setVisibility(View.VISIBLE);
		} else {
			statusTagImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// Each section opens its own editing activity. Only the return button closes this screen,
		// using the same slide-out animation as the back key.
		switch (view.getId()) {
		case R.id.renmai_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.user_view_head:
			AppUtils.startActivityPlain(this, ChangeAvatarActivity.class);
			break;
		case R.id.name_layout:
			AppUtils.startActivityPlain(this, ModifyNameInfoActivity.class);
			break;
		case R.id.personcard_base_info:
			AppUtils.startActivityPlain(this, ModifyBaseInfoActivity.class);
			break;
		case R.id.add_job:
			AppUtils.startActivityPlain(this, AddJobActivity.class);
			break;
		case R.id.add_edu:
			AppUtils.startActivityPlain(this, AddEduActivity.class);
			break;
		case R.id.contact_layout:
			AppUtils.startActivityPlain(this, ModifyContactActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_personcard);
		// context is assigned before initProgressDialog, since bindUserViewData later passes it to
		// LoginUserService.saveLoginUser.
		context = this;
		initProgressDialog();
		// initProgressDialog has already sent the user-file request, so the cached data appears
		// here first and is replaced once the reply has been parsed and bound.
		bindUserData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first back-key event finishes the screen and consumes the event. Repeats
			// from a held key, and all other keys, return false.
			if (event.getRepeatCount() == 0) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				result = true;
			}
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each flag is cleared right after its request is sent, so coming back to this screen
		// again does not resend it.
		if (needUploadAvatar) {
			uploadAvatar();
			needUploadAvatar = false;
		}
		if (needRefreshUserFile) {
			loadUserFile();
			needRefreshUserFile = false;
		}
	}
}
