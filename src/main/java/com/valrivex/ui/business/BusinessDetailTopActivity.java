/*
 * Shows one business post in full. onCreate binds the views, then initProgressDialog reads the
 * post id from the intent extras and looks for a cached BusinessDetail; on a miss it requests the
 * post from the server. A cache hit and a successful reply in onResponse both post message 5 with
 * the detail to handler5, and showDetail, also reachable through dispatchDetail, fills the header,
 * texts, icons and up to nine thumbnails. initViews must run before any of this, because
 * showDetail and loadImage use the views, the imageViews list and the image loader it creates.
 * Clicks on the poster block open a profile page, and clicks on the phone control open a
 * confirmation dialog.
 */
package com.valrivex.ui.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.dao2.BusinessDetailService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.business.BusinessDetail;
import com.valrivex.model.business.BusinessDetailImage;
import com.valrivex.parser.BusinessParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.PersonCard;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDetailTopActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Compared with the signed-in user's uid in openPersonPage; when they are equal, the user's
	 * own card opens instead of another user's page.
	 */
	int currentUid = 0;
	private ImageView vipIcon, priorityIcon, typeIcon;
	private ImageView avatar, image1, image2, image3, image4, image5, image6,
			image7, image8, image9;
	private TextView nameText, jobText, companyText, titleText, contentText,
			timeText, locationText, callButton;
	private RelativeLayout personLayout;
	String tel = null;
	private ImageLoader imageLoader;
	private String businessId;
	private BusinessDetail detail;
	/**
	 * Holds the nine thumbnail views in the order image1 to image9, so index i in this list shows
	 * image i of the post.
	 */
	private ArrayList imageViews;
	ArrayList bigImageList;
	ArrayList smallImageList;

	/**
	 * A null URL or the string "0" means there is no picture, so the default avatar drawable is
	 * used; any other value goes to imageLoader, which must already exist.
	 */
	private void loadImage(ImageView imageView, String url) {
		if (url == null || url.equals("0")) {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.default_avatar));
		} else {
			imageLoader.displayImage(url, imageView, false);
		}
	}

	void showDetail(BusinessDetail from) {
		AppUtils.logDebug("DVIP", "detail vip = " + from.getGroupIcon() + "     title "
				+ from.getTitle() + "   id = " + from.getId() + "     contact way ="
				+ from.getTel());

		String telStr = from.getTel();

		// If the helper reports the number as hidden, the button stays with its own background. An
		// empty string hides the button. Any other value removes the background and shows the
		// number itself as the button text.
		if (StringUtils.isPhoneHidden(telStr)) {// 图标可见
			callButton.setVisibility(View.VISIBLE);
		} else if ("".equals(telStr)) {// 空就隐藏图标
			callButton.setVisibility(View.GONE);
		} else {
			callButton.setVisibility(View.VISIBLE);
			callButton.setBackgroundDrawable(null);
			callButton.setText(telStr);// 直接显示号码
		}

		// getGroupIcon must not be null here. Any value other than "0" shows the VIP icon, and
		// nothing in this method hides it again.
		if (!from.getGroupIcon().equals("0")) {
			vipIcon.setVisibility(View.VISIBLE);
		}

		// The default avatar is set first. loadImage then either keeps it (null or "0") or hands
		// the view to the image loader.
		avatar.setImageDrawable(getResources().getDrawable(
				R.drawable.default_avatar));

		loadImage(avatar, from.getBigimg());
		nameText.setText(from.getUname());
		jobText.setText(from.getPosition());
		companyText.setText(from.getCompany());

		AppUtils.logDebug("CCC", "type = " + from.getType());

		// Only "provide" and "demand" change the icon; any other type leaves typeIcon as it was.
		// getType must not be null.
		if (from.getType().equals("provide")) {
			typeIcon.setImageResource(R.drawable.gong2x);// 装载供图标
		} else if (from.getType().equals("demand")) {
			typeIcon.setImageResource(R.drawable.xu2x);// 装载需图标
		}

		// The icon is chosen by the pair (ptop, emergency). ("1","0") shows the pinned icon,
		// ("0","1") the urgent icon, and ("1","1") falls through to the combined icon. Any other
		// pair, such as ("0","0"), clears the image with resource 0.
		if (from.getPtop().equals("1") && from.getEmergency().equals("0")) {
			priorityIcon.setImageResource(R.drawable.ding2x);// 置顶
		} else if (from.getEmergency().equals("1") && from.getPtop().equals("0")) {
			priorityIcon.setImageResource(R.drawable.ji2x);// 急需
		} else if (from.getPtop().equals("1") && from.getEmergency().equals("1")) {
			priorityIcon.setImageResource(R.drawable.jiding2x);// 急需 置顶
		} else {
			priorityIcon.setImageResource(0);// 隐藏
		}

		titleText.setText(from.getTitle());
		contentText.setText(StringUtils.formatContent(from.getContent()));
		timeText.setText(from.getCtime());
		locationText.setText(from.getLocation());
		// Each call starts both lists empty.
		bigImageList = new ArrayList();
		smallImageList = new ArrayList();
		// The views are indexed by image position, so only nine images fit; a tenth would throw
		// IndexOutOfBoundsException. Each shown view gets its index as its tag and a listener
		// built with the same detail. Views past the image count keep their layout visibility.
		for (int i = 0; i < from.getImgs().size(); i++) {
			((ImageView) imageViews.get(i)).setVisibility(View.VISIBLE);
			((ImageView) imageViews.get(i)).setTag(i);
			((ImageView) imageViews.get(i)).setOnClickListener(
					new BusinessDetailImageClickListener(this, from));
			loadImage((ImageView) imageViews.get(i),
					((BusinessDetailImage) from.getImgs().get(i)).getSmallpic());
		}

		// hideLoading is reached only after every view is filled, so a failure earlier in this
		// method leaves the loading state shown.
		hideLoading();
	}

	/**
	 * Static forwarder that lets other classes in this package run showDetail on a given activity.
	 */
	static void dispatchDetail(BusinessDetailTopActivity activity,
			BusinessDetail detail) {
		activity.showDetail(detail);
	}

	/**
	 * Created while the activity is being constructed, with this activity passed in, before
	 * onCreate runs.
	 */
	public Handler handler5 = new BusinessDetailTopHandler(this);

	private void initProgressDialog() {
		// If the extras or the key are missing, businessId stays null and is still used for the
		// cache lookup and the request.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			businessId = data.getString("businessId");
			Log.i("JML", "id3 =" + businessId);
		}

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("businessId", businessId);

		// 先读缓存，没有缓存再请求网络
		BusinessDetail detail = BusinessDetailService.getBusinessDetail(
				getApplicationContext(), businessId);
		// The local detail shadows the field, so a cache hit leaves the detail field unset; only
		// onResponse assigns it. A cached post is shown without any network request.
		if (detail != null) {
			Message msg = new Message();
			msg.what = 5;
			msg.obj = detail;
			handler5.sendMessage(msg);
		} else {
			sendGetRequest(AppConfig.BUSINESS_DETAIL_URL, params,
					RequestType.BUSINESS_GETBUSINESSDETAIL);
		}

	}

	private void initViews() {
		imageViews = new ArrayList();
		avatar = (ImageView) findViewById(R.id.iv_business_detail_pic);
		nameText = (TextView) findViewById(R.id.tv_business_detail_name);
		jobText = (TextView) findViewById(R.id.tv_business_detail_job);
		companyText = (TextView) findViewById(R.id.tv_business_detail_company);
		personLayout = (RelativeLayout) findViewById(R.id.business_detail_ll_person);

		vipIcon = (ImageView) findViewById(R.id.tv_business_detail_vip);
		typeIcon = (ImageView) findViewById(R.id.iv_business_detail_need);
		contentText = (TextView) findViewById(R.id.tv_business_detail_title_content);
		priorityIcon = (ImageView) findViewById(R.id.tv_business_detail_up);
		timeText = (TextView) findViewById(R.id.business_detail_time);
		titleText = (TextView) findViewById(R.id.tv_business_detail_title_title);
		locationText = (TextView) findViewById(R.id.business_detail_location);

		image1 = (ImageView) findViewById(R.id.business_detail_image1);
		image2 = (ImageView) findViewById(R.id.business_detail_image2);
		image3 = (ImageView) findViewById(R.id.business_detail_image3);
		image4 = (ImageView) findViewById(R.id.business_detail_image4);
		image5 = (ImageView) findViewById(R.id.business_detail_image5);
		image6 = (ImageView) findViewById(R.id.business_detail_image6);
		image7 = (ImageView) findViewById(R.id.business_detail_image7);
		image8 = (ImageView) findViewById(R.id.business_detail_image8);
		image9 = (ImageView) findViewById(R.id.business_detail_image9);

		imageViews.add(image1);
		imageViews.add(image2);
		imageViews.add(image3);
		imageViews.add(image4);
		imageViews.add(image5);
		imageViews.add(image6);
		imageViews.add(image7);
		imageViews.add(image8);
		imageViews.add(image9);

		callButton = (TextView) findViewById(R.id.business_detail_call);

		personLayout.setOnClickListener(this);
		callButton.setOnClickListener(this);

		imageLoader = new ImageLoader(this);
	}

	@Override
	public void onResponse(String responseString, RequestType requestType) {
		try {
			JSONObject root = new JSONObject(responseString);
			// Only success == 1 posts message 5. Any other value, or JSON that fails to parse,
			// leaves the screen unfilled and the loading state in place.
			if (root.getInt("success") == 1) {
				detail = BusinessParser.parseBusinessDetail(responseString);

				// Only the user's own posts are cached. The numeric uid is turned into a string by
				// prefixing "", so for example uid 42 is compared as "42".
				if (detail.getUid().equals(
						"" + LoginUserHolder.getCurrentUser().getUid())) {// 如果是自己的

					BusinessDetailService.saveBusinessDetail(
							getApplicationContext(), detail);
				}

				Message msg = new Message();
				msg.what = 5;
				msg.obj = detail;
				handler5.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed request posts nothing, so the screen stays in its loading state.
	 */
	@Override
	public void onError(int errorCode, RequestType requestType) {
	}

	private void openPersonPage() {
		// A matching uid opens PersonCard with FLAG_ACTIVITY_CLEAR_TOP. Otherwise RenmaiUserView
		// opens with currentUid passed as the "uid" extra.
		if (LoginUserHolder.getCurrentUser().getUid() == currentUid) {
			Intent intent = new Intent(getApplicationContext(), PersonCard.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// The transition is set on the parent activity, so this needs the activity to be
			// hosted in a parent; getParent() returns null otherwise.
			getParent().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		} else {
			Bundle data = new Bundle();
			data.putInt("uid", currentUid);
			Intent intent = new Intent(getApplicationContext(),
					RenmaiUserView.class);
			intent.putExtras(data);
			startActivity(intent);
			getParent().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}
	}

	private void callPhone() {
		AppUtils.logDebug("VVV", "tel = " + tel);
		// The positive button hands off to CallDialogClickListener. The negative button has no
		// listener and only closes the dialog.
		DialogInterface.OnClickListener listener = new CallDialogClickListener(
				this);
		new AlertDialog.Builder(this).setTitle("你确实要拨打电话吗？")
				.setPositiveButton("确定", listener).setNegativeButton("取消", null)
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.business_detail_ll_person:
			openPersonPage();
			break;
		case R.id.business_detail_call:
			callPhone();
			break;
		default:
			break;
		}
		// BaseActivity's onClick also runs for every click, including the two handled above.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_detail_top);
		initViews();
		// Must follow initViews, because a cache hit leads to showDetail, which uses the views and
		// the image loader.
		initProgressDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the activity. Repeats and all other keys return
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
