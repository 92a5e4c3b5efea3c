package com.valrivex.ui.renmai;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.db.bean.MobileInfo;
import com.valrivex.ui.adapter.MobileContactAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 从手机通讯录添加人脉：已注册的可关注，未注册的可邀请
 */
public class RenmaiAddFromContacts extends BaseActivity {

	ListView listView;
	MobileContactAdapter adapter;
	EditText searchInput;
	Drawable clearDrawable;
	/** 通讯录全部条目 */
	ArrayList<MobileInfo> allItems = new ArrayList<MobileInfo>();
	ArrayList<MobileInfo> filteredItems = new ArrayList<MobileInfo>();
	ArrayList<MobileInfo> displayItems = new ArrayList<MobileInfo>();
	Handler contactsHandler = new ContactsHandler(this);
	/** 正在关注的条目 */
	private MobileInfo followInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_add_from_contacts);
		initHeadView();
		titleView.setText("通讯录");
		moreButton.setText("邀请");
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		clearDrawable = getResources().getDrawable(R.drawable.search_clear);
		searchInput = (EditText) findViewById(R.id.renmai_add_from_contacts_search);
		searchInput.addTextChangedListener(new ContactsSearchWatcher(this));
		searchInput.setOnTouchListener(new ClearButtonTouchListener(this));
		listView = (ListView) findViewById(R.id.renmai_add_from_contacts_list);
		readContacts();
		displayItems.addAll(allItems);
		adapter = new MobileContactAdapter(this, displayItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ContactsItemClickListener(this));
		requestMembers();
	}

	/** 读取手机通讯录，先都当作未注册(3) */
	private void readContacts() {
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			MobileInfo info = new MobileInfo();
			info.setName(cursor.getString(0));
			info.setNumber(cursor.getString(1));
			info.setIsFriend(3);
			allItems.add(info);
		}
		cursor.close();
	}

	/** 上传通讯录号码，查出哪些已是会员 */
	private void requestMembers() {
		StringBuilder mobiles = new StringBuilder();
		for (MobileInfo info : allItems) {
			if (mobiles.length() > 0) {
				mobiles.append(",");
			}
			mobiles.append(info.getNumber());
		}
		AppUtils.showSmallProgress(this, "正在读取通讯录，请稍等！");
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("mobile", mobiles.toString());
		sendPostRequest("Friend/getMobileList/", params, RequestType.RENMAI_ADD_MOBILE_LIST);
	}

	/** 按姓名筛选，type 为 2 时也按号码 */
	public void searchContacts(String text, int type) {
		for (MobileInfo info : allItems) {
			if (info.getName().contains(text)
					|| (type == 2 && info.getNumber().contains(text))) {
				filteredItems.add(info);
			}
		}
	}

	public void showFollowDialog(MobileInfo info, int position) {
		followInfo = info;
		new AlertDialog.Builder(this)
				.setTitle("提醒")
				.setMessage(info.getName() + "已是人脉用户，确定要关注吗？")
				.setPositiveButton("确定", new FollowClickListener(this, info))
				.setNegativeButton("取消", new CancelClickListener(this))
				.show();
	}

	private void showInviteDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this,
				new InviteDialogListener(this), "确定", "取消", true);
		dialog.setTitle("温馨提示:");
		dialog.setMessage("确定要邀请通讯录中还未加入的联系人吗？");
		dialog.show();
	}

	/** 以短信邀请所有未注册的联系人 */
	public void sendInvite() {
		StringBuilder mobiles = new StringBuilder();
		for (MobileInfo info : allItems) {
			if (info.getIsFriend() == 3) {
				if (mobiles.length() > 0) {
					mobiles.append(",");
				}
				mobiles.append(info.getNumber());
			}
		}
		AppUtils.showSmallProgress(this, "正在邀请对方，请稍等！");
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("applyType", "mobile");
		params.put("content", mobiles.toString());
		sendPostRequest("Friend/applyMember/", params, RequestType.RENMAI_ADD_FROM_MOBILE_LIST);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.renmai_my_more_btn:
			showInviteDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
		AppUtils.dismissSmallProgress();
	}

	/** Runs on the request thread: rows change here, the list redraws through contactsHandler. */
	@Override
	public void onResponse(String result, RequestType requestType) {
		AppUtils.dismissSmallProgress();
		try {
			JSONObject json = new JSONObject(result);
			if (requestType == RequestType.RENMAI_ADD_MOBILE_LIST) {
				// data: [{mobile, uid, isfriend (0 会员 / 1 好友), status}]
				if (json.getInt("success") == 1) {
					JSONArray data = json.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject item = data.getJSONObject(i);
						for (MobileInfo info : allItems) {
							if (info.getNumber().equals(item.getString("mobile"))) {
								info.setUid(item.getInt("uid"));
								info.setIsFriend(item.getInt("isfriend"));
								info.setStatus(item.optString("status"));
							}
						}
					}
					contactsHandler.sendEmptyMessage(0);
				}
			} else if (requestType == RequestType.RENMAI_ADD_FROM_MOBILE_FOCUS) {
				if (json.getInt("success") == 1) {
					followInfo.setIsFriend(1);
					followInfo.setStatus("已关注");
					contactsHandler.sendEmptyMessage(0);
				}
				AppUtils.showToastOnLooper(this, json.getString("message"));
			} else if (requestType == RequestType.RENMAI_ADD_FROM_MOBILE_LIST) {
				AppUtils.showToastOnLooper(this, json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
