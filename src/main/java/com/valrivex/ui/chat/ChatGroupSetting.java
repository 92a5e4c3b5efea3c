/*
 * Shows the details of one group chat: its name, a grid of members, and a rename row, a detail row
 * and an exit button. onCreate loads the conversation JSON already stored for the cluster and
 * passes it to parseMembers. That method builds the member list and only then creates the views
 * and listeners. onResume always asks the server for fresh group data, and the CHAT_GROUP_LIST
 * reply is saved back into the local Conversation before message 4 is posted to the handler.
 * Member changes are sent with a "user|name" or "user|name|flag" data string, and the
 * CHAT_GROUP_UPDATE branch splits it to decide between refreshing and deleting the local
 * conversation. The static instance field points to the live activity until it is destroyed.
 */
package com.valrivex.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.adapter.GroupMemberGridAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 函数功能描述:群聊详情界面
 */
public class ChatGroupSetting extends BaseActivity implements View.OnClickListener {

	Context context = this;

	private TextView groupNameView;
	private Button backButton;
	private GridView memberGrid;
	private RelativeLayout changeNameLayout;
	private RelativeLayout detailLayout;
	private Button exitButton;

	private GroupMemberGridAdapter memberAdapter;
	/**
	 * Backs the grid adapter. The current user comes first, then the other members, then two extra
	 * entries: one with addMember true, then one with addMember false.
	 */
	List<MsgEntity> members = new ArrayList();

	/**
	 * Comma-joined member ids and names, filled in by parseMembers and rebuilt from each
	 * CHAT_GROUP_LIST reply.
	 */
	String memberUids = "";
	String memberNames = "";

	Handler handler = new ChatGroupSettingHandler(this);

	Runnable refreshRunnable = new ChatGroupLoadTask(this);

	String clusterId;
	String clusterName;

	String creatorId;

	private boolean isMember;
	
	/**
	 * Set in onCreate. onDestroy clears it only if it still points to this activity, so destroying
	 * an older instance does not clear a newer one.
	 */
	public static ChatGroupSetting instance = null;

	/**
	 * view初始化数据
	 * 
	 * @param isDeleteState
	 */
	private void initViews(boolean isDeleteState, String createUid) {

		// 获取布局文件
		backButton = (Button) findViewById(R.id.chat_group_back);
		memberGrid = (GridView) findViewById(R.id.chat_info_gridview);
		groupNameView = (TextView) findViewById(R.id.chat_group_name);
		groupNameView
				.setText(clusterName.contains("cluster_") ? "未命名" : clusterName);
		changeNameLayout = (RelativeLayout) findViewById(R.id.chat_group_chang_name);
		detailLayout = (RelativeLayout) findViewById(R.id.chat_group_detial_setting);
		exitButton = (Button) findViewById(R.id.group_exit);
		// When the isMember extra is true, the exit button is hidden entirely.
		if (isMember) {
			exitButton.setVisibility(View.GONE);
		}

		// The creator sees the label "解散群并退出" on the exit button; everyone else keeps the label
		// from the layout.
		if (createUid.equals(String.valueOf(LoginUserHolder.currentUser
				.getUid()))) {
			exitButton.setText("解散群并退出");
		}
		// 显示成员信息
		memberAdapter = new GroupMemberGridAdapter(context, members,
				isDeleteState, createUid);
		memberGrid.setAdapter(memberAdapter);
	}

	/**
	 * 调用监听事件
	 * 
	 * @param isDelet
	 */
	private void initListeners(boolean isDelet) {

		backButton.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		changeNameLayout.setOnClickListener(this);
		changeNameLayout.setOnClickListener(new ChatGroupNameOpener(this));
		memberGrid.setOnItemClickListener(new GroupMemberClickListener(this));

		// Only the group creator gets the long-press handler on member cells.
		if (creatorId.equals(String.valueOf(LoginUserHolder.currentUser
				.getUid()))) {
			memberGrid
					.setOnItemLongClickListener(new GroupMemberLongClickListener(
							this));
		}

		memberGrid.setOnTouchListener(new GroupTouchListener(this, isDelet));
		exitButton.setOnClickListener(new QuitGroupClickListener(this));
	}

	/**
	 * 传入群聊ID到网络请求查询界面
	 * 
	 * @param clusterId
	 */
	protected void requestGroupInfo(String clusterId) {
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", clusterId);
		// The reply is handled by the CHAT_GROUP_LIST branch of onResponseWithData.
		params.put("touid", LoginUserHolder.currentUser.getUid());
		params.put("toname", LoginUserHolder.currentUser.getUname());
		params.put("auth", " ");
		String url = "http://xmpp.chat-service.example/social/api/querycluster.json?";
		sendPostRequest(url, params, RequestType.CHAT_GROUP_LIST);
	}

	@Override
	public void onError(int code, RequestType requestType) {
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		// A successful delete reply that carries an id replaces the stored conversation JSON and
		// posts message 0 with jsonStr and flag false. The progress dialog is closed whatever the
		// outcome.
		if (RequestType.CHAT_GROUP_DEL.equals(requestType)) {
			AppUtils.logDebug("ChatGroupSetting", "--CHAT_GROUP_DEL--" + response);
			if (response != null) {
				try {
					JSONObject dataJson = new JSONObject(response);
					if (dataJson != null
							&& "0".equals(dataJson.optString("result"))) {
						if (!dataJson.isNull("id")) {
							String idStr = dataJson.optString("id");

							Conversation o = ChatService.createConversation(
									context, String.valueOf(LoginUserHolder.currentUser
											.getUid()), null,
									idStr, 1);
							if (o != null) {
								AppUtils.logDebug("ChatGroupSetting", "--" + o.getClusterid());
								o.setJsonStr(response);
								ChatService.updateConversation(context, o);

								Message message = handler.obtainMessage(0);
								Bundle temp = new Bundle();
								temp.putString("jsonStr", response);
								temp.putBoolean("flag", false);
								message.setData(temp);
								handler.sendMessage(message);
							}

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			AppUtils.dismissSmallProgress();
		} else if (RequestType.CHAT_GROUP_PHP_DELETE.equals(requestType)) {
			AppUtils.logDebug("ChatGroupSetting", "--CHAT_GROUP_PHP_DELETE--" + response);
		}
	}

	@Override
	public void onResponseWithData(String response, RequestType requestType,
			Object data) {
		// 群聊更新结果
		if (RequestType.CHAT_GROUP_UPDATE.equals(requestType)
				&& response != null) {
			try {
				JSONObject result = new JSONObject(response);
				if ("0".equals(result.getString("result"))
						&& !result.isNull("data")) {
					// data is the string built by sendMemberUpdateWithType. Splitting on an
					// escaped pipe, since split takes a regex, and reading the last element gives
					// the flag even if a name contains "|". For example, "12|A|0" refreshes and
					// "12|A|1" deletes.
					String message = data.toString();
					String[] retsult = message.split("\\|");
					if (retsult.length > 0 && "0".equals(retsult[retsult.length - 1])) {

						Conversation o = ChatService.createConversation(
								ChatGroupSetting.this,
								String.valueOf(LoginUserHolder.currentUser
										.getUid()), "", result
										.getString("id"), 1);
						// The cluster id kept by this activity replaces whatever
						// createConversation filled in, while the name and JSON come from the
						// reply.
						o.setClusterid(clusterId);
						o.setClusterName(result.optString("name"));
						o.setJsonStr(response);
						ChatService.refreshConversation(
								ChatGroupSetting.this, o);
						Message message1 = new Message();
						Bundle temp = new Bundle();
						message1.what = 0;
						temp.putString("jsonStr", response);
						temp.putBoolean("flag", true);
						message1.setData(temp);
						handler.sendMessage(message1);
					} else if (retsult.length > 0 && "1".equals(retsult[retsult.length - 1])) {

						Conversation o = ChatService.createConversation(
								ChatGroupSetting.this,
								String.valueOf(LoginUserHolder.currentUser
										.getUid()), "", result
										.getString("id"), 1);
						// Deletes the cluster's messages first, then the conversation itself, and
						// signals the handler with what 2.
						ChatService.deleteMessagesByUser(
								ChatGroupSetting.this, o.getClusterid());
						ChatService.deleteConversation(
								ChatGroupSetting.this, o.getSessionId());

						Message message1 = new Message();
						message1.what = 2;
						handler.sendMessage(message1);

					}

				} else {
					// A result other than "0", or a missing "data" field, posts message 3; a JSON
					// error posts the same message.
					Message message1 = new Message();
					message1.what = 3;
					handler.sendMessage(message1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(3));
			}

		}
		// 查询群聊成员
		if (requestType.equals(RequestType.CHAT_GROUP_LIST)) {
			AppUtils.logDebug("ChatGroupSetting", "--CHAT_GROUP_LIST-" + response);
			if (response != null) {

				try {
					// Reset before the loop so that repeated refreshes from onResume do not append
					// to the old lists.
					memberUids = "";
					memberNames = "";
					JSONObject result = new JSONObject(response);
					if (result != null
							&& "0".equals(result.optString("result"))) {
						if (!result.isNull("data")) {

							Conversation o = ChatService.createConversation(
									context,
									String.valueOf(LoginUserHolder.currentUser
											.getUid()), "", clusterId, 1);
							if (!result.isNull("data")) {
								JSONArray tempArray = result
										.optJSONArray("data");
								if (tempArray != null && tempArray.length() > 0) {
									for (int i = 0; i < tempArray.length(); i++) {
										JSONObject obj = (JSONObject) tempArray
												.get(i);
										memberUids += obj.optString("uid")
												+ ",";
										memberNames += obj.optString("uname")
												+ ",";
									}
									// Moves the current user to the end. For ids "5,7,9," and
									// current uid 7: the prefixed string is ",5,7,9,", the replace
									// gives ",5,9,", substring(1) gives "5,9,", and the append
									// below gives "5,9,7". Names go through the same steps with
									// the user name.
									memberUids = ("," + memberUids).replace(
											"," + LoginUserHolder.getCurrentUser()
													.getUid() + ",",
											",").substring(1);
									memberNames = ("," + memberNames).replace(
											"," + LoginUserHolder.getCurrentUser()
													.getUname() + ",",
											",").substring(1);
									AppUtils.logDebug("ChatGroupSetting", "--u 替换-"
											+ memberUids);
									AppUtils.logDebug("ChatGroupSetting", "--uN 替换"
											+ memberNames);

									memberUids += LoginUserHolder
											.getCurrentUser().getUid();
									memberNames += LoginUserHolder
											.getCurrentUser().getUname();

									AppUtils.logDebug("ChatGroupSetting",
											"--usersUid ok-" + memberUids);
									AppUtils.logDebug("ChatGroupSetting",
											"--uNames- ok" + memberNames);

								}
							}

							// If no conversation is returned, nothing is saved, but message 4 is
							// still posted.
							if (o != null) {
								AppUtils.logDebug("ChatGroupSetting", "--查询用的 -clusterId"
										+ clusterId);
								o.setJsonStr(response);
								o.setFromUid(memberUids);
								o.setFromName(memberNames);
								o.setClusterid(result.optString("id"));
								o.setToUid(String
										.valueOf(LoginUserHolder.currentUser
												.getUid()));
								o.setClusterName(result.optString("name"));
								o.setCreateid(result.optString("createuid"));
								o.setDate(StringUtils.currentDate());
								// Every refresh stores remark 1, an unread count of 0 and notice
								// on, along with the current date.
								o.setReMark(1);
								o.setNumber(0);
								o.setNotice(true);
								ChatService.updateConversation(context, o);
							}

							handler.sendMessage(handler.obtainMessage(4));

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 
	 * 函数功能描述:推送消息
	 */
	protected void sendMemberUpdate(String clusterid, String user, String name,
			String updatetype, String extend) {

		@SuppressWarnings("static-access")
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", clusterid);
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("fromname", LoginUserHolder.currentUser.getUname());
		params.put("message", "notify");
		params.put("user", user);
		params.put("name", name);
		params.put("updatetype", updatetype);
		params.put("clustername", clusterName);
		params.put("type", "update");
		// An empty or null extend is sent as an empty parameter instead of being left out.
		if (extend != null && !"".equals(extend)) {
			byte[] extendBytes = extend.getBytes();
			String extendS = Base64.encodeToString(extendBytes, Base64.DEFAULT);
			params.put("extend", extendS);
		} else {
			params.put("extend", "");
		}

		params.put("auth", " ");
		String url = "http://xmpp.chat-service.example/social/api/sendclusterchat.json?";
		// The data string is only "user|name", without the flag that sendMemberUpdateWithType
		// appends.
		sendPostRequestWithData(url, params, RequestType.CHAT_GROUP_DEL, user
				+ "|" + name);
	}

	protected void sendMemberUpdateWithType(String clusterid, String user,
			String name, String updatetype, String extend, int flag) {
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", clusterid);
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("fromname", LoginUserHolder.currentUser.getUname());
		params.put("message", "notify");
		params.put("user", user);
		params.put("name", name);
		params.put("updatetype", updatetype);
		params.put("clustername", clusterName);
		params.put("type", "update");
		if (extend != null && !"".equals(extend)) {
			byte[] extendBytes = extend.getBytes();
			String extendS = Base64.encodeToString(extendBytes, Base64.DEFAULT);
			params.put("extend", extendS);
		} else {
			params.put("extend", "");
		}
		params.put("auth", " ");
		String url = "http://xmpp.chat-service.example/social/api/sendclusterchat.json?";
		// The trailing flag is what the CHAT_GROUP_UPDATE branch reads to choose between
		// refreshing and deleting.
		sendPostRequestWithData(url, params, RequestType.CHAT_GROUP_UPDATE, user
				+ "|" + name + "|" + flag);

	}

	/**
	 * 
	 * 函数功能描述:解析查询查询群聊成员
	 */
	public void parseMembers(String jsonStr, boolean isDel) {
		JSONObject result;
		try {
			if (jsonStr != null) {
				AppUtils.logDebug("ChatGroupSetting", "jsonStr---传递--" + jsonStr);
				result = new JSONObject(jsonStr);
				// 显示群聊成员
				if (result != null && "0".equals(result.optString("result"))) {
					if (!result.isNull("data")) {
						JSONArray tempArray = result.optJSONArray("data");
						memberUids = "";
						memberNames = "";
						members.clear();
						if (tempArray != null && tempArray.length() > 0) {
							for (int i = 0; i < tempArray.length(); i++) {
								JSONObject obj = (JSONObject) tempArray.get(i);
								memberUids += obj.getString("uid") + ",";
								memberNames += obj.getString("uname") + ",";
								MsgEntity item = new MsgEntity();
								item.setFromUid(obj.getString("uid"));
								item.setFromName(obj.getString("uname"));
								item.setDeleteMember(isDel);
								// The avatar address is built from the member's uid.
								item.setFromImage("http://www.social-site.example/data/uploads/avatar/"
										+ obj.getString("uid")
										+ "/middle.jpg");
								// The current user's entry is put at index 0; all others keep
								// server order.
								if (obj.getString("uid").equals(
										Integer.toString(LoginUserHolder.currentUser
												.getUid())))
									members.add(0, item);
								else
									members.add(item);
							}
							// These two entries follow the real members; the adapter is given
							// isDeleteState and the creator id alongside them.
							MsgEntity addItem = new MsgEntity();
							addItem.setAddMember(true);
							members.add(addItem);
							addItem = new MsgEntity();
							addItem.setAddMember(false);
							members.add(addItem);

							// The views and listeners are set up on every successful parse, so
							// each call creates a new adapter over the same members list.
							initViews(isDel, result.getString("createuid"));
							initListeners(isDel);
							// trimLastChar is given the index of the trailing comma that the loop
							// leaves behind.
							memberUids = StringUtils.trimLastChar(memberUids,
									memberUids.length() - 1);
							memberNames = StringUtils.trimLastChar(
									memberNames, memberNames.length() - 1);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 前端调用
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_group_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		case R.id.chat_group_detial_setting:
			// Opens the detail settings for this cluster with remark 1.
			Intent intent = new Intent(this, ChatGroupDetialSetting.class);
			intent.putExtra("clusterId", clusterId);
			intent.putExtra("remark", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_info_setting);
		instance = this;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			clusterId = extras.getString("clusterId");
			clusterName = extras.getString("clusterName");
			isMember = extras.getBoolean("isMember");

			// An empty id or "0" skips loading the stored data. Otherwise the stored JSON is shown
			// at once in delete state, and onResume then requests fresh data.
			if (clusterId != null && !"".equals(clusterId)
					&& !"0".equals(clusterId)) {
				Conversation o = ChatService.createConversation(context, String.valueOf(LoginUserHolder.currentUser
						.getUid()), null, this.clusterId, 1);
				String response = o.getJsonStr();
				creatorId = o.getCreateid();
				parseMembers(response, true);
			}

		}

	}

	/**
	 * 
	 * 函数功能描述:返回键关闭页面
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChatGroupSetting.this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 页面resume生命周期
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 页面resume时从网络获取最新数据
		this.requestGroupInfo(clusterId);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
