/*
 * Shows another user's profile and lets the viewer chat, exchange cards, recommend the user to
 * friends, or open more options. On create, initProgressDialog binds the views, reads the uid,
 * type and remark extras and calls loadUserData. loadUserData fills userView from the cached JSON
 * for that uid, shows a loading dialog when there is none, and then posts message 1 to the
 * handler. requestUserFile fetches the profile from the server. onResponse parses the reply into
 * userView, caches the raw JSON and posts message 5, or message 4 when success is 0. refreshView
 * renders userView, and the action methods build intents and requests from userView and userId.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUserDetail;
import com.valrivex.db.bean.UserView;
import com.valrivex.db.dao2.UserDetailDao;
import com.valrivex.image.ImageLoader;
import com.valrivex.parser.UserViewParser;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.dynamic.RenmaiSelect;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiUserView extends BaseActivity {
	/**
	 * Static, so every instance shares it. onResume reads it and, when it is true, shows
	 * RenmaiUserMore.currentRemark in the remark line and sets it back to false.
	 */
	public static boolean		remarkUpdated = false;
	public static String		logTag = "RenmaiUserView";

	private Button						backBtn;
	private ImageView					headImg;
	private TextView					vipTxt;
	private TextView					nameTxt;
	private TextView					sexTxt;
	private TextView					renmaiNumberTxt;
	private TextView					uNameTxt;
	private TextView					remarkTxt;
	private ImageView					statusTag;
	private TextView					companyTxt;
	private TextView					positionTxt;
	private TextView					industryTxt;
	private TextView					locationTxt;
	private TextView					introTxt;
	private TextView					favourTxt;

	private TextView					birthdayDateTxt;
	private TextView					birthdayStarTxt;

	private TextView					emailTxt;
	private TextView					emailTestTxt;
	private TextView					mobileTxt;
	private TextView					mobileTestTxt;
	private TextView					phoneTxt;
	private TextView					addressTxt;
	private TextView					qqTxt;

	private TextView					businessShowTxt;
	private TextView					jobShowTxt;
	private TextView					eduShowTxt;
	private ImageView					msgImg;
	private ImageView					followImg;
	private ImageView					moreImg;
	private LinearLayout				businessLayout;
	private LinearLayout				jobLayout;
	private LinearLayout				eduLayout;
	private LinearLayout				emptyLayout;
	private LinearLayout				msgLayout;
	private LinearLayout				followLayout;
	private LinearLayout				recommendLayout;
	private LinearLayout				moreLayout;

	private LinearLayout				contactsLayout;
	private RelativeLayout				itemLayout;
	private TextView					careerFieldLabel;
	private TextView					careerTimeLabel;
	private TextView					itemLabel;
	private TextView					itemTitle; // 抬头

	private TextView					contactsTxt;
	private ImageLoader					imageLoader;

	/**
	 * Both default to empty, so refreshView's remark.equals check and the extras passed to
	 * RenmaiUserMore are not null when the launching intent leaves them out.
	 */
	private String						userType	= "";
	private String						remark		= "";
	/**
	 * Target user's id, taken from the uid extra; it stays 0 when there are no extras. It keys the
	 * cache lookup and goes into every request this class sends.
	 */
	int									userId;

	/**
	 * Starts empty and is replaced by a parse of cached or fetched JSON. refreshView and the chat,
	 * gallery and more actions all read from it.
	 */
	UserView							userView	= new UserView();

	/**
	 * Reused by openBigImage, which clears it first so each tap sends a one-element list.
	 */
	ArrayList							imageUrls	= new ArrayList();

	/**
	 * Holds the ids string from the last returned result; it is sent unchanged as uidArr.
	 */
	private String						selectedIds;
	/**
	 * Card image values copied from userView in refreshView and read by openMore; they stay null
	 * until refreshView has run.
	 */
	private String						imgPositive;
	private String						imgObverse;

	/**
	 * A null name or the value "0" means the user has no image, so the bundled default avatar is
	 * set instead of loading one.
	 */
	private void setAvatar(ImageView imv, String fileName) {
		if (fileName != null && !fileName.equals("0")) {
			imageLoader.displayImage(fileName, imv, false);
		} else {
			imv.setImageDrawable(getResources().getDrawable(R.drawable.default_avatar));
		}
	}

	/**
	 * Receives the codes posted in this class: 1 after each cache read, 5 after a successful
	 * fetch, and 4 when the server returns success 0.
	 */
	public Handler	handler	= new UserViewHandler(this);

	/**
	 * A failed request only closes the progress dialog; no message is shown.
	 */
	@Override
	public void onError(int tag, RequestType type) {
		AppUtils.dismissProgressDialog();
	}

	/**
	 * Only profile responses (GET_LISTINFO_RENMAI_VIP_NEW) can take the first two branches.
	 * Exchange and recommendation replies, and profile replies whose success is neither 1 nor 0,
	 * fall to the last branch, which closes the dialog and shows the server's message. A body that
	 * is not valid JSON, or that lacks a needed key, is caught and only closes the dialog.
	 */
	@Override
	public void onResponse(String response, RequestType type) {
		try {
			JSONObject json = new JSONObject(response);
			AppUtils.logDebug(logTag, "--json-1-" + response);
			if (type == RequestType.GET_LISTINFO_RENMAI_VIP_NEW && json.getInt("success") == 1) {
				AppUtils.logDebug(logTag, "--json-2-" + response);
				if (type == RequestType.DOEXCHANGE) {
					AppUtils.dismissProgressDialog();
					AppUtils.showToastOnLooper(this, json.getString("message"));
				} else if (type == RequestType.RECOMMEND_TO_FRIEND) {
					AppUtils.dismissProgressDialog();
					AppUtils.showToastOnLooper(this, json.getString("message"));
				}

				userView = UserViewParser.parseUserView(response);

				// The raw response text, not the parsed object, is cached under userId, so a later
				// loadUserData for this uid can parse it again without a network call.
				RenmaiUserDetail detail = new RenmaiUserDetail();
				detail.setUid(userId);
				detail.setDetail(response);
				AppUtils.logDebug("json===", response);

				UserDetailDao.saveUserDetail(this, detail);

				// Posted only after both userView and the cache have been updated.
				handler.sendEmptyMessage(5);
			} else if (type == RequestType.GET_LISTINFO_RENMAI_VIP_NEW && json.getInt("success") == 0) {
				// A success of 0 posts code 4 and leaves userView and the cache untouched.
				handler.sendMessage(handler.obtainMessage(4));
			} else {
				AppUtils.dismissProgressDialog();
				AppUtils.showToastOnLooper(this, json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.dismissProgressDialog();
		}
	}

	/**
	 * Each call runs the base dialog logic and then reloads from the cache, which posts message 1
	 * again.
	 */
	@Override
	protected void showDialog() {
		super.showDialog();
		loadUserData();
	}

	/**
	 * Binds every view, makes this activity the click listener for six views, reads the launching
	 * extras and starts the first load. onCreate calls it right after setContentView, because
	 * findViewById needs the inflated layout.
	 */
	public void initProgressDialog() {
		backBtn = (Button) findViewById(R.id.renmai_return_btn);
		headImg = (ImageView) findViewById(R.id.user_view_head);
		vipTxt = (TextView) findViewById(R.id.user_view_vip);
		nameTxt = (TextView) findViewById(R.id.user_view_name);
		sexTxt = (TextView) findViewById(R.id.user_view_sex);

		renmaiNumberTxt = (TextView) findViewById(R.id.user_view_num);
		remarkTxt = (TextView) findViewById(R.id.user_view_remark);
		uNameTxt = (TextView) findViewById(R.id.user_view_uname);
		statusTag = (ImageView) findViewById(R.id.renmai_user_view_status_tag);

		companyTxt = (TextView) findViewById(R.id.user_view_compay_txt);
		positionTxt = (TextView) findViewById(R.id.user_view_position_txt);
		industryTxt = (TextView) findViewById(R.id.user_view_industry_txt);
		locationTxt = (TextView) findViewById(R.id.user_view_location_txt);
		introTxt = (TextView) findViewById(R.id.user_view_info_txt);
		favourTxt = (TextView) findViewById(R.id.user_view_favour_txt);

		birthdayDateTxt = (TextView) findViewById(R.id.user_view_birthday_date);
		birthdayStarTxt = (TextView) findViewById(R.id.user_view_birthday_star);

		emailTxt = (TextView) findViewById(R.id.user_view_email_txt);
		emailTestTxt = (TextView) findViewById(R.id.user_view_email_test);
		mobileTxt = (TextView) findViewById(R.id.user_view_mobile_txt);
		mobileTestTxt = (TextView) findViewById(R.id.user_view_mobile_test);
		phoneTxt = (TextView) findViewById(R.id.user_view_phone_txt);
		addressTxt = (TextView) findViewById(R.id.user_view_address_txt);
		qqTxt = (TextView) findViewById(R.id.user_view_qq_txt);

		businessShowTxt = (TextView)findViewById(R.id.renmai_user_view_business_show);
		jobShowTxt = (TextView) findViewById(R.id.renmai_user_view_job_show);
		eduShowTxt = (TextView) findViewById(R.id.renmai_user_view_edu_show);
		msgImg = (ImageView) findViewById(R.id.renmai_user_view_msg_img);
		followImg = (ImageView) findViewById(R.id.renmai_user_view_follow_img);
		contactsTxt = (TextView)findViewById(R.id.renmai_user_view_contacts_txt);
		moreImg = (ImageView) findViewById(R.id.renmai_user__more_img);
		businessLayout = (LinearLayout) findViewById(R.id.user_view_business);
		jobLayout = (LinearLayout) findViewById(R.id.user_view_job);
		eduLayout = (LinearLayout) findViewById(R.id.user_view_edu);
		followLayout = (LinearLayout) findViewById(R.id.renmai_user_view_follow);
		msgLayout = (LinearLayout) findViewById(R.id.renmai_user_view_msg);
		recommendLayout = (LinearLayout) findViewById(R.id.renmai_user_recommend_friends);
		moreLayout = (LinearLayout) findViewById(R.id.renmai_user_more);
		contactsLayout = (LinearLayout) findViewById(R.id.renmai_user_view_contacts);
		emptyLayout = new LinearLayout(this);

		msgLayout.setOnClickListener(this);
		headImg.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		// Must exist before refreshView runs, since setAvatar uses it.
		imageLoader = new ImageLoader(this);
		// 获取传入的值
		Bundle eBundle = getIntent().getExtras();
		// Without extras, userId stays 0 and type and remark keep their empty defaults. A missing
		// type or remark extra also keeps the default rather than null.
		if (eBundle != null) {
			userId = eBundle.getInt("uid");
			if (eBundle.getString("type") != null) {
				userType = eBundle.getString("type");
			}
			AppUtils.logDebugLabeled("long", "eBundle.getString", eBundle.getString("remark"));
			if (eBundle.getString("remark") != null) {
				remark = eBundle.getString("remark");
			}
		}
		// Loading comes after userId is read because the cache lookup is keyed by it.
		loadUserData();
	}

	/**
	 * Opens the gallery only when bigimg is not "0", passing the original-size URL as a one-item
	 * list at position 0; otherwise the tap does nothing.
	 */
	public void openBigImage() {
		imageUrls.clear();
		if (!userView.getBigimg().equals("0")) {
			Bundle b_frag = new Bundle();
			imageUrls.add(userView.getOriginal_img());
			b_frag.putStringArrayList("imageUrls", imageUrls);
			b_frag.putInt("position", 0);
			AppUtils.startActivityWithBundle(this, CommonGalleryActivity.class, b_frag);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	/**
	 * The chat screen gets the uid as a string (userId + "") along with the name and bigimg from
	 * userView, so these come from whatever userView holds at the moment of the tap.
	 */
	public void openChat() {
		Intent msgIntent = new Intent(this, ChatMainActivity.class);
		msgIntent.putExtra("fromUid", userId + "");
		msgIntent.putExtra("fromName", userView.getUname());
		msgIntent.putExtra("fromImage", userView.getBigimg());
		startActivity(msgIntent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Compares userId with the logged-in user's uid to block exchanging cards with oneself.
	 * Otherwise it shows progress and posts the uid with the current token and secret. The reply
	 * reaches the last branch of onResponse, which closes the progress and shows the server
	 * message.
	 */
	public void exchangeCard() {
		// 交换名片
		if (this.userId == LoginUserHolder.currentUser.getUid()){
			Toast.makeText(this.context, "不能和自己交换名片.", Toast.LENGTH_SHORT).show();
		} else {
			AppUtils.showSmallProgress(this, "交换名片中...");
			RequestParams params = new RequestParams();
			params.put("uid", this.userId);
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
			sendPostRequest("Friend/doExchange/", params, RequestType.DOEXCHANGE);
		}
}

	/**
	 * Opens the selection screen with request code 0; the chosen ids come back through
	 * onActivityResult.
	 */
	public void recommendFriends() {
		Intent chooseIntent = new Intent(this, RenmaiSelect.class);
		this.startActivityForResult(chooseIntent, 0);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Passes the relation id, type, uid and remark to RenmaiUserMore. An image value of "0" means
	 * there is none, so that extra is left out.
	 */
	public void openMore() {
		Intent intent = new Intent(this, RenmaiUserMore.class);

		intent.putExtra("relationId", userView.getRelationId());
		intent.putExtra("type", userType);
		intent.putExtra("uid", userId);
		intent.putExtra("remark", remark);
		if (!"0".equals(imgPositive)) {
			intent.putExtra("img_positive", imgPositive);
		}
		if (!"0".equals(imgObverse)) {
			intent.putExtra("img_obverse", imgObverse);
		}
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up);

	}

	/**
	 * Both screens started from here use request code 0, and neither the request code nor the
	 * result code is read. So any returned intent that carries extras sends a recommendation with
	 * its ids string. Null data or null extras does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				selectedIds = extras.getString("ids");
				// 根据Ids 给Uid 发送信息
				AppUtils.showSmallProgress(this, "推荐好友中...");
				RequestParams params = new RequestParams();
				params.put("uid", this.userId);
				params.put("token", LoginUserHolder.getCurrentUser().getToken());
				params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
				params.put("uidArr", selectedIds);
				sendPostRequest("User/recommendToFriend/", params, RequestType.RECOMMEND_TO_FRIEND);
			}
		}
	}

	// CLICK BUTTON 控制
	@Override
	public void onClick(View v) {
		// Dispatches by view id for the views registered in initProgressDialog; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.renmai_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.user_view_head:
			openBigImage();
			break;
		case R.id.renmai_user_view_msg:
			openChat();
			break;
		case R.id.renmai_user_view_follow:
			// 交换名片
			exchangeCard();
			break;
		case R.id.renmai_user_recommend_friends:
			// 推荐名片
			recommendFriends();
			break;
		case R.id.renmai_user_more:
			openMore();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_user_view);

		initProgressDialog();
	}

	// 物理键返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is consumed; it closes the screen with the
		// same slide animation as the back button. Every other key returns false without calling
		// super.
		boolean status = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			status = true;
		}
		return status;
	}

	// 更新备注界面（在RenmaiUserMore界面修改后）
	@Override
	protected void onResume() {
		// Runs each time this screen returns to the front. The flag is reset so the same text is
		// not rewritten on later resumes.
		super.onResume();
		if (RenmaiUserView.remarkUpdated) {
			remarkTxt.setText("备注名:" + RenmaiUserMore.currentRemark);
			RenmaiUserView.remarkUpdated = false;
		}
	}

	/**
	 * Renders userView into the layout. The three dynamic lists are emptied and rebuilt on each
	 * call, so it can run again after fresh data arrives.
	 */
	public void refreshView() {
		imgPositive = userView.getImg_positive();
		imgObverse = userView.getImg_obverse();
		moreLayout.setVisibility(View.VISIBLE);
		moreImg.setVisibility(View.VISIBLE);
		// Friends (isfriend "1") get the message action and their remark; everyone else gets the
		// card-exchange action instead.
		if ("1".equals(userView.getIsfriend())) {
			followLayout.setVisibility(View.GONE);
			followImg.setVisibility(View.GONE);
			msgLayout.setVisibility(View.VISIBLE);
			msgImg.setVisibility(View.VISIBLE);
			remarkTxt.setText("备注名：" + userView.getRenmai_remark());
		} else {
			msgImg.setVisibility(View.GONE);
			msgLayout.setVisibility(View.GONE);
			followLayout.setVisibility(View.VISIBLE);
			followImg.setVisibility(View.VISIBLE);
		}

		// This check overrides the more-button visibility set above. A positive relation id shows
		// the more button and the server remark; zero or below hides both.
		if (userView.getRelationId() > 0) {
			moreLayout.setVisibility(View.VISIBLE);
			moreImg.setVisibility(View.VISIBLE);
			remarkTxt.setVisibility(View.VISIBLE);
			remarkTxt.setText("备注名：" + userView.getRenmai_remark());
		} else {
			moreLayout.setVisibility(View.GONE);
			moreImg.setVisibility(View.GONE);
			remarkTxt.setVisibility(View.GONE);
		}

		AppUtils.logDebugLabeled("long", "remarkremarkremarkremarkremarkremark", remark);

		// A non-empty remark from the launching intent wins over the server remark. It also makes
		// the remark line visible even when the relation id hid it.
		if (!remark.equals("")) {
			remarkTxt.setVisibility(View.VISIBLE);
			remarkTxt.setText("备注名:" + remark);
		}
		headImg.setImageResource(R.drawable.default_avatar);
		setAvatar(headImg, userView.getBigimg());

		// V1 vip 标识
		String userViewVipGroupIcon = userView.getGroupIcon();
		// The badge is shown only for a non-null, non-empty icon other than "0". It is never
		// hidden here, so otherwise it keeps its layout visibility.
		if(userViewVipGroupIcon != null && !userViewVipGroupIcon.equals("") && !userViewVipGroupIcon.equals("0")){
			Drawable drawable = getResources().getDrawable(R.drawable.v1);
			vipTxt.setVisibility(View.VISIBLE);
			vipTxt.setBackgroundDrawable(drawable);
		}

		nameTxt.setText(userView.getUname());
		sexTxt.setText(userView.getSex());
		renmaiNumberTxt.setText(userView.getRenmai_number());
		// The verified tag shows only when identity equals exactly 已认证.
		if ("已认证".equals(userView.getIdentity())) {
			statusTag.setVisibility(View.VISIBLE);
		} else {
			statusTag.setVisibility(View.GONE);
		}

		companyTxt.setText(userView.getCompany());
		positionTxt.setText(userView.getPosition());
		industryTxt.setText(userView.getIndustry());
		locationTxt.setText(userView.getLocation());
		introTxt.setText(userView.getIntro());
		favourTxt.setText(userView.getInterest());

		birthdayDateTxt.setText(userView.getBirthday());
		birthdayStarTxt.setText(userView.getSigns());
		// Each section shows its header, empties its container, and hides the header again if its
		// list is empty.
		int dataBSum = userView.getDataArrayBusiness().size();
		businessShowTxt.setVisibility(View.VISIBLE);
		businessLayout.removeAllViews();

		if (dataBSum != 0) {
			for (int i = 0; i < dataBSum; i++) {
				View dynamicView = getLayoutInflater().inflate(R.layout.user_view_business_item, null);
				itemLayout = (RelativeLayout) dynamicView.findViewById(R.id.user_view_r);
				itemLabel = (TextView) dynamicView.findViewById(R.id.user_view_business_key);
				itemTitle = (TextView) dynamicView.findViewById(R.id.user_view_business_title);
				// 判断业务是“提供”还是“需求”：类型中是否包含“provide”
				if(userView.getDataArrayBusiness().get(i).getType().contains("provide")){
					itemLabel.setBackgroundResource(R.drawable.provide);
				} else {
					itemLabel.setBackgroundResource(R.drawable.demand);
				}
				itemTitle.setText(userView.getDataArrayBusiness().get(i).getTitle());
				// Row backgrounds depend on position so the group reads as one block. With 3 rows,
				// index 0 gets the first style, 1 the middle style and 2 the last; a single row
				// gets the single style.
				if (dataBSum == 1) {
					itemLayout.setBackgroundResource(R.drawable.preference_single_item);
				} else if (i == 0) {
					itemLayout.setBackgroundResource(R.drawable.preference_first_item);
				} else if (i == dataBSum - 1) {
					itemLayout.setBackgroundResource(R.drawable.preference_last_item);
				} else {
					itemLayout.setBackgroundResource(R.drawable.preference_item);
				}
				// The tag carries the row index i, which ties each row to its entry in
				// getDataArrayBusiness().
				itemLayout.setTag(i);
				itemLayout.setOnClickListener(new UserViewBusinessClickListener(this));
				businessLayout.addView(itemLayout);
			}
		} else {
			businessShowTxt.setVisibility(View.GONE);
		}

		int dataJSum = userView.getDataArrayCareer().size();
		jobShowTxt.setVisibility(View.VISIBLE);
		jobLayout.removeAllViews();
		if (dataJSum != 0) {
			for (int i = 0; i < dataJSum; i++) {
				View dynamicView = getLayoutInflater().inflate(R.layout.user_view_career_item, null);
				itemLayout = (RelativeLayout) dynamicView.findViewById(R.id.user_view_career);
				itemLabel = (TextView) dynamicView.findViewById(R.id.user_view_career_company);
				itemTitle = (TextView) dynamicView.findViewById(R.id.user_view_career_time);
				careerFieldLabel = (TextView) dynamicView.findViewById(R.id.user_view_career_f);
				careerTimeLabel = (TextView) dynamicView.findViewById(R.id.user_view_career_t);

				careerFieldLabel.setText("公司:");
				itemLabel.setText(userView.getDataArrayCareer().get(i).getCompany());
				// The shown text is begintime followed directly by endtime, with nothing added
				// between them.
				itemTitle.setText(userView.getDataArrayCareer().get(i).getBegintime() + userView.getDataArrayCareer().get(i).getEndtime());
				if (dataJSum == 1) {
					itemLayout.setBackgroundResource(R.drawable.preference_single_item);
				} else if (i == 0) {
					itemLayout.setBackgroundResource(R.drawable.preference_first_item);
				} else if (i == dataJSum - 1) {
					itemLayout.setBackgroundResource(R.drawable.preference_last_item);
				} else {
					itemLayout.setBackgroundResource(R.drawable.preference_item);
				}
				jobLayout.addView(itemLayout);
			}
		} else {
			jobShowTxt.setVisibility(View.GONE);
		}

		int dataESum = userView.getDataArrayEdu().size();
		eduShowTxt.setVisibility(View.VISIBLE);
		eduLayout.removeAllViews();
		if (dataESum != 0) {
			for (int i = 0; i < dataESum; i++) {
				// Education rows reuse the career row layout, relabelled with 学校: and filled with
				// the school and the year.
				View dynamicView = getLayoutInflater().inflate(R.layout.user_view_career_item, null);
				itemLayout = (RelativeLayout) dynamicView.findViewById(R.id.user_view_career);
				itemLabel = (TextView) dynamicView.findViewById(R.id.user_view_career_company);
				itemTitle = (TextView) dynamicView.findViewById(R.id.user_view_career_time);
				careerFieldLabel = (TextView) dynamicView.findViewById(R.id.user_view_career_f);
				careerTimeLabel = (TextView) dynamicView.findViewById(R.id.user_view_career_t);

				careerFieldLabel.setText("学校:");
				itemLabel.setText(userView.getDataArrayEdu().get(i).getSchool());
				itemTitle.setText(userView.getDataArrayEdu().get(i).getYear());
				if (dataESum == 1) {
					itemLayout.setBackgroundResource(R.drawable.preference_single_item);
				} else if (i == 0) {
					itemLayout.setBackgroundResource(R.drawable.preference_first_item);
				} else if (i == dataESum - 1) {
					itemLayout.setBackgroundResource(R.drawable.preference_last_item);
				} else {
					itemLayout.setBackgroundResource(R.drawable.preference_item);
				}
				eduLayout.addView(itemLayout);
			}
		} else {
			eduShowTxt.setVisibility(View.GONE);
		}

		// 联系方式只对好友和本人显示
		if (!"1".equals(userView.getIsfriend()) && userId != LoginUserHolder.currentUser.getUid()) {
			contactsLayout.setVisibility(View.GONE);
			contactsTxt.setVisibility(View.GONE);
		} else {
			contactsLayout.setVisibility(View.VISIBLE);
			contactsTxt.setVisibility(View.VISIBLE);
		}

		emailTxt.setText(userView.getEmail());
		mobileTxt.setText(userView.getMobile());
		phoneTxt.setText(userView.getTelphone());
		addressTxt.setText(userView.getAddress());
		qqTxt.setText(userView.getQq());
	}

	/**
	 * A cached entry is parsed right away, so userView is set before message 1 is posted. With no
	 * cache entry, userView keeps its previous value and a loading dialog is shown. Message 1 is
	 * posted in both cases.
	 */
	public void loadUserData() {
		RenmaiUserDetail detail = new RenmaiUserDetail();
		detail = UserDetailDao.getUserDetail(this, userId);
		if (null != detail) {
			String json = detail.getDetail();
			AppUtils.logDebug(logTag, "--detail--" + json);
			userView = UserViewParser.parseUserView(json);
		} else {
			showLoadingDialog();
		}
		handler.sendEmptyMessage(1);
	}

	/**
	 * Uses the same GET_LISTINFO_RENMAI_VIP_NEW type that onResponse checks. The reply is
	 * therefore parsed, cached and signalled with message 5, or with 4 on success 0.
	 */
	public void requestUserFile() {
		RequestParams params = new RequestParams();
		params.put("uid", userId);
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		sendGetRequest("User/getUserFile/", params, RequestType.GET_LISTINFO_RENMAI_VIP_NEW);
	}

}
