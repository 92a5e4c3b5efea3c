/*
 * Settings screen for one group chat, with a notification switch, a shield switch, a
 * confirm-before-clearing action and links to the group's detail and member screens. The group is
 * identified by groupId and clusterId from the launching Intent's extras. When groupId is 0 and a
 * clusterId is present, the gid is first looked up on the server. onResponse parses the JSON
 * replies and only posts message codes 1 to 4 to GroupChatSetingHandler, while the switch
 * listeners send requests back out through sendShieldRequest. Network errors are ignored.
 */
package com.valrivex.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.SlipSwitch;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊設置界面
 */
public class GroupChatSetingActivity extends BaseActivity{
	
	private SlipSwitch noticeSwitch;
	private SlipSwitch shieldSwitch;//屏蔽
	
	int groupId;
	String clusterId;
	
	/**
	 * Receives codes 1 to 3 for shield replies and code 4 with the resolved gid in obj.
	 */
	Handler handler = new GroupChatSetingHandler(this);
	
	static String TAG = "GroupChatSetingActivity";
	
	/**
	 * 供开关监听器调用，请求屏蔽状态
	 */
	static void sendShieldRequest(GroupChatSetingActivity activity, String willClusterId, int openState){
		activity.requestShieldState(willClusterId, openState);
	}
	
	/**
	 * 确认后删除圈子所有聊天消息
	 */
	public void group_chat_seting_clear(View v){
		ConfirmDialog cd = new ConfirmDialog(GroupChatSetingActivity.this, new GroupChatDeleteDialogListener(this), "确定", "取消", true);
		cd.setTitle("温馨提示:");
		cd.setMessage("确定要删除该圈子所有聊天消息?");
		cd.show();
	}
	
	/**
	 * Resolves a numeric group id from a cluster id; the reply arrives typed RequestType.GETGID.
	 */
	private void requestGroupId(String willClusterId){
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("clusterid", willClusterId);
		sendGetRequest("Group/getGidByCluster/", params, RequestType.GETGID);
	}
	
	/**
	 * 是否屏蔽（拉入黑名单）
	 */
	void requestShieldState(String willClusterId,int openState){
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", willClusterId);
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("open", openState);
		params.put("auth", " ");
		sendGetRequest("http://im.service.example/app/api/isshield.json?", params, RequestType.WHETHERSHIELD);
	}
	/**
	 * 圈子详情
	 */
	public void group_chat_seting_detail(View v){
		Bundle b = new Bundle();
		b.putInt("gid", groupId);
		// The detail and member screens both receive the id under the key gid, one through a
		// Bundle and one as an Intent extra.
		AppUtils.startActivityWithBundle(context, GroupDetailActivity.class, b);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	public void group_chat_seting_menber(View v){
		Intent intent = new Intent(context,GroupMemberDetail.class);
		intent.putExtra("gid", groupId);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	private void initViews(){
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("圈聊设置");
		moreButton.setText("更多");
		moreButton.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onResponse(String response, RequestType type) {
		if(RequestType.WHETHERSHIELD==type && null!=response){
			try {
				JSONObject jsonObject = new JSONObject(response);
				// Only result "0" goes on to read open: open "1" posts 1, open "0" posts 2, and
				// any other open value posts nothing. Any other result posts 3.
				if(null != jsonObject && "0".equals(jsonObject.getString("result"))){
					if("1".equals(jsonObject.getString("open"))){
						handler.sendEmptyMessage(1);
					}else if("0".equals(jsonObject.getString("open"))){
						handler.sendEmptyMessage(2);
					}
				}else{
					handler.sendEmptyMessage(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(type == RequestType.GETGID && (null!=response)){
			try {
				JSONObject orgJsonObj = new JSONObject(response);
				// Requires success "1" and a non-null data object; e.g.
				// {"success":"1","data":{"id":42}} posts message 4 with obj 42, boxed as an
				// Integer.
				if (null!=orgJsonObj && "1".equals(orgJsonObj.getString("success"))) {
					if(!orgJsonObj.isNull("data")){
						int gid = orgJsonObj.getJSONObject("data").getInt("id");
						Message m = handler.obtainMessage(4);
						m.obj = gid;
						handler.sendMessage(m);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Failures of both the shield and the gid request are dropped without notifying the handler.
	 */
	@Override
	public void onError(int what, RequestType type) {

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_chat_seting);
		initHeadView();
		Bundle bundle = getIntent().getExtras();
		// getExtras() must be non-null. A missing groupId reads as 0, which triggers the cluster
		// lookup below.
		groupId = bundle.getInt("groupId");
		clusterId = bundle.getString("clusterId");
		
		if(groupId==0 && null != clusterId){
			requestGroupId(clusterId);
		}
		
		AppUtils.logDebug(TAG, "--groupId-" + groupId);
		AppUtils.logDebug(TAG, "--clusterId-" + clusterId);
		
		// initHeadView has already run, so the inherited header fields that initViews configures
		// exist.
		initViews();
		noticeSwitch = (SlipSwitch) findViewById(R.id.group_chat_seting_notice);
		noticeSwitch.loadBitmaps(R.drawable.chat_setting_on, R.drawable.chat_setting_of,
				R.drawable.chat_setting_switch);
		// Initial switch states come from the per-user store, keyed by groupId as read from the
		// extras.
		noticeSwitch.setSwitchState(AppUtils.getUserInfoStore(context).getGroupChatNoti(groupId));
		noticeSwitch.setSlipSwitchListener(new GroupChatSetingReceiveToggleListener(this));
		
		shieldSwitch = (SlipSwitch)findViewById(R.id.group_chat_shield);
		shieldSwitch.loadBitmaps(R.drawable.chat_setting_on, R.drawable.chat_setting_of, R.drawable.chat_setting_switch);
		shieldSwitch.setSwitchState(AppUtils.getUserInfoStore(context).getGroupShield(groupId));
		shieldSwitch.setSlipSwitchListener(new GroupChatSetingBlockToggleListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the reverse slide animation, and the event is still passed on
		// to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
