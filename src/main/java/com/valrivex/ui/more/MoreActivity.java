/*
 * A settings menu whose public methods taking a View handle clicks. Most of them open another
 * screen with startActivityPlain and apply a slide-in animation on the parent activity. The
 * current user's large avatar is shown on create and again on every resume. The update check sends
 * the app version to public/versionGet/. onResponse then either signals MoreHandler with 1, or
 * stores data.url in updateUrl and signals 2.
 */
package com.valrivex.ui.more;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.image.ImageLoader;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends BaseActivity {
	public Handler handler = new MoreHandler(this);

	/**
	 * Stays empty until a version check reports an update. It is assigned before message 2 is
	 * sent, so it is already set when that message is handled.
	 */
	String updateUrl = "";

	private PreferenceUtil prefs;
	private ImageLoader imageLoader;
	private ImageView avatarView;

	Context context;

	/**
	 * The download button's listener is given this activity, not the context argument.
	 */
	protected void showUpdateDialog(Context context) {
		new AlertDialog.Builder(context).setTitle("检查更新")
				.setMessage("有新版本可更新！")
				.setPositiveButton("下载", new MoreUpdateClickListener(this))
				.setNegativeButton("取消", null).create().show();
	}

	public void btn_back_settings(View v) {
		this.finish();
	}

	public void loginout(View v) {
		// The dialog is built on getParent(), as are the overridePendingTransition calls below.
		// This screen therefore relies on running inside a parent activity, since getParent() is
		// null otherwise.
		ConfirmDialog dialog = new ConfirmDialog(getParent(),
				new MoreDialogListener(this), "确定", "取消", true);
		dialog.setTitle("温馨提示:");
		dialog.setMessage("确定要退出登录吗?");
		dialog.show();
	}

	public void more_about(View v) {
		AppUtils.startActivityPlain(this, AboutActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_card(View v) {
		AppUtils.startActivityPlain(this, PersonCard.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_change_pass(View v) {
		AppUtils.startActivityPlain(this, ChangePwdActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_check_update(View v) {

		// Connectivity is checked first, so offline taps only show a toast and send no request.
		if (AppUtils.isNetworkAvailable(context)) {
			AppUtils.showShortToast(this, "正在检查是否有新版本，请稍后！");
			checkVersion();
		} else {
			AppUtils.showShortToast(this, "请检查网络设置...");
		}

	}

	public void more_news_noti(View v) {
		AppUtils.startActivityPlain(this, MsgRemindActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_private_set(View v) {
		AppUtils.showShortToast(this, "开发中。。。");
	}

	public void more_quickmark(View v) {
		AppUtils.startActivityPlain(this, QuickMarkCardActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_store(View v) {
		AppUtils.startActivityPlain(this, StoreActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_suggestion(View v) {
		AppUtils.startActivityPlain(this, FeedbackActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_vip_authentic(View v) {
		AppUtils.startActivityPlain(this, VIPIdentityActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	public void more_weibo_share(View v) {
		AppUtils.startActivityPlain(this, WeiboShareActivity.class);

		getParent().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.more);

		initProgressDialog();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads the avatar on every resume, after onCreate's first load. The view is looked up
		// each time. A loader is created only if imageLoader is still null.
		if (imageLoader != null) {
			avatarView = (ImageView) findViewById(R.id.person_avatar);
			imageLoader.displayImage(LoginUserHolder.getCurrentUser().getBigimg(),
					avatarView, false);
		} else {
			imageLoader = new ImageLoader(this);
			avatarView = (ImageView) findViewById(R.id.person_avatar);
			imageLoader.displayImage(LoginUserHolder.getCurrentUser().getBigimg(),
					avatarView, false);
		}
	}

	private void checkVersion() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser()
				.getToken());
		
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		String str = getResources().getString(R.string.version);
		// Dots are stripped from the version resource before sending. For example, "2.1.3" is sent
		// as "213".
		params.put("version", str.replace(".", ""));
		sendGetRequest("public/versionGet/", params,
				RequestType.CHECKVERSION);
	}

	/**
	 * Loads the avatar and opens the renmai_user_infos preferences, the same file
	 * MsgRemindActivity reads. onCreate calls this after setContentView, so person_avatar can be
	 * found.
	 */
	private void initProgressDialog() {
		imageLoader = new ImageLoader(this);
		avatarView = (ImageView) findViewById(R.id.person_avatar);
		imageLoader.displayImage(LoginUserHolder.getCurrentUser().getBigimg(),
				avatarView, false);
		prefs = new PreferenceUtil(context, "renmai_user_infos");

	}

	@Override
	public void onResponse(String response, RequestType type) {

		// Only CHECKVERSION responses are handled; other request types are ignored.
		if (type == RequestType.CHECKVERSION) {
			JSONObject jsonObject;

			try {
				jsonObject = new JSONObject(response);
				if (jsonObject != null) {
					// A success of 0 means no update and sends message 1. Any other value reads
					// data.url into updateUrl and sends message 2. A missing key or a non-object
					// data field throws JSONException, which is only printed, so no message is
					// sent.
					int k = jsonObject.getInt("success");
					if (k == 0) {
						handler.sendEmptyMessage(1);
					} else {
						updateUrl = jsonObject.getJSONObject("data")
								.getString("url");

						handler.sendEmptyMessage(2);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(int code, RequestType type) {

	}

}
