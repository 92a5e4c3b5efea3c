/*
 * Lists group invitations. onCreate looks up the views, wires the clicks, shows the stored
 * invitations and requests fresh ones from Notify/getPushList/ with notify_type groupInvite.
 * onResponse parses each element of "data" into a GroupInvite, collects it in newInvites, saves
 * the batch through GroupService and sends message 100 to GroupInviteHandler. appendNewInvites
 * then puts the collected invitations at the front of the shown list. The clear button asks for
 * confirmation through GroupInviteDialogListener, and only when the list is not empty.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.model.group.GroupInvite;
import com.valrivex.ui.adapter.GroupInviteAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInviteActivity extends BaseActivity {
	Context context;
	private Button backButton;
	private LinearLayout clearLayout;
	private ListView inviteList;
	LinearLayout emptyView;
	
	GroupInviteAdapter adapter = null;
	/**
	 * initAdapter assigns the stored list to this field before building the adapter, so the field
	 * and the adapter share one instance and appendNewInvites' addAll changes what the adapter
	 * shows.
	 */
	List items = new ArrayList();
	
	/**
	 * Looks up the views of the group_invite_list layout; it must run after setContentView and
	 * before setListeners.
	 */
	private void initProgressDialog() {
		backButton = (Button) findViewById(R.id.group_back);
		clearLayout = (LinearLayout) findViewById(R.id.group_clear_btn);
		inviteList = (ListView) findViewById(R.id.group_invite_list);
		emptyView = (LinearLayout) findViewById(R.id.chat_list_nomsg);
	}
	
	private void setListeners(){
		backButton.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
	}
	
	/**
	 * Collects parsed invitations across responses; appendNewInvites copies all of its contents
	 * each time.
	 */
	private List newInvites = new ArrayList();
	
	private void requestInvites() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret",LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("notify_type", "groupInvite");
		sendGetRequest("Notify/getPushList/", params,RequestType.GROUP_INVITE_LIST);
	}
	
	private void initAdapter(){
		// 从数据库取数据，填入items
		items.clear();
		// Reads stored invitations with an empty filter; the empty view is shown when the result
		// is null or empty.
		items = GroupService.getGroupTags(context, "");
		if (items!=null && items.size() > 0) {
			emptyView.setVisibility(View.GONE);
		}else {
			emptyView.setVisibility(View.VISIBLE);
		}
		// The handler field is declared further down, but field initializers run in textual order
		// during construction, before onCreate, so it is already set here.
		adapter = new GroupInviteAdapter(context, items,handler);
		inviteList.setAdapter(adapter);
		
		// The stored list is shown first, and the network request follows.
		requestInvites();
	}
	
	final void appendNewInvites(){
		if (newInvites != null) {
			// Inserts at index 0, so new invitations come before stored ones: stored [A, B] plus
			// new [C] gives [C, A, B].
			items.addAll(0, newInvites);
			if (items!=null && items.size() > 0) {
				emptyView.setVisibility(View.GONE);
			}else {
				emptyView.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onError(int code, RequestType requestType) {
	}
	
	@Override
	public void onResponse(String responseText, RequestType requestType){
		try {
			RequestType requestType1 = requestType;
			// Only invite-list replies with a non-null body are handled; other types are ignored,
			// and failures reach the empty onError.
			if (RequestType.GROUP_INVITE_LIST == requestType1 && null != responseText) {
				JSONObject jsonObj = new JSONObject(responseText);
				AppUtils.logDebug("GroupInviteActivity", "--GroupInviteActivity--"+responseText);
				// "success" is compared as the string "1", and "data" must be present before it is
				// read as an array.
				if(null != jsonObj && "1".equals(jsonObj.getString("success"))  && null != jsonObj.opt("data")) {
					JSONArray data = jsonObj.getJSONArray("data");
					for(int i = 0; i < data.length(); i++) {
						JSONObject object = (JSONObject) data.get(i);
						AppUtils.logDebug("GroupInviteActivity", "--object--"+object.optString("id"));
						AppUtils.logDebug("GroupInviteActivity", "--object--"+object.toString());
						GroupInvite inviteBean = new GroupInvite();
						inviteBean.fillFromJson(object);
						AppUtils.logDebug("GroupInviteActivity", "--inviteBean--"+inviteBean.getId());
						AppUtils.logDebug("GroupInviteActivity", "--toString--"+inviteBean.toString());
						newInvites.add(inviteBean);
					}
					// The whole batch is saved before message 100 is sent to GroupInviteHandler.
					GroupService.saveGroupTags(context, newInvites);
					handler.sendEmptyMessage(100);
				}
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		return;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.group_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.group_clear_btn:
			// The dialog opens only when there is something to clear.
			if (items!=null && items.size() > 0) {
				ConfirmDialog cd = new ConfirmDialog(this, new GroupInviteDialogListener(this), "确定", "取消", true);
				cd.setTitle("温馨提示：");
				cd.setMessage("您确定要全部清除列表里的数据？");
				cd.show();
			}
			break;
		default:
			break;
		}
	}

	private Handler handler = new GroupInviteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_invite_list);
		context = this;
		initProgressDialog();
		setListeners();
		initAdapter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishing here applies the left-to-right transition; the key event is still passed to
		// super afterwards.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
