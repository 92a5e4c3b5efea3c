/*
 * Lets the user rename a group chat and tells the server about it. onCreate reads the flag,
 * cluster id and current name from the intent extras, then fills the text box and wires up the
 * listeners. Tapping the update row turns the typed name into a notice, wraps it with
 * NotifyXmlCodec and sends it to the server. onResponse saves the new name into the local
 * Conversation and posts message 0 to the handler, which is given this activity.
 */
package com.valrivex.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.connection.data.NotifyXmlCodec;
import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 函数功能描述:修改群聊名称
 */
public class ChatGroupName extends BaseActivity implements View.OnClickListener {

	private Bundle extras;
	private int flag;
	private String clusterId;
	private String clusterName;

	private Button backButton;
	LinearLayout updateLayout;
	private EditText nameEdit;

	private static String TAG = "ChatGroupName";
	private InputMethodManager inputManager;
	private Handler handler = new ChatGroupNameHandler(this);

	@SuppressWarnings("deprecation")
	private void initProgressDialog() {
		backButton = (Button) findViewById(R.id.group_back);
		updateLayout = (LinearLayout) findViewById(R.id.group_name_update);
		nameEdit = (EditText) findViewById(R.id.cluster_name);
		// Only flag 0 loads clusterId and clusterName from the extras, so the box is filled only
		// in that case. Names that contain "cluster_" are shown as the placeholder "未命名".
		// Selecting all the text means the first key typed replaces it.
		if (flag == 0) {
			nameEdit
					.setText(clusterName.contains("cluster_") ? "未命名" : clusterName);
			Selection.selectAll(nameEdit.getText());
		}

		inputManager = (InputMethodManager) nameEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		nameEdit.addTextChangedListener(new InputTextWatcher(this));
	}

	@Override
	public void onError(int code, RequestType requestType) {
		AppUtils.dismissSmallProgress();
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		if (RequestType.CHAT_GROUP_NAME_UPDATE == requestType
				&& response != null) {
			try {
				JSONObject result = new JSONObject(response);
				// optString returns "" when the key is missing, so a reply with no "result" takes
				// the else branch and only closes the progress dialog.
				if ("0".equals(result.optString("result"))) {
					String newName = result.getString("name");
					// Fetches this cluster's conversation, type 1, for the current user. If it is
					// null, the local rename is skipped, but message 0 is still posted.
					Conversation o = ChatService.createConversation(
							ChatGroupName.this,
							String.valueOf(LoginUserHolder.currentUser.getUid()),
							"", this.clusterId, 1);
					if (o != null) {
						o.setClusterName(newName);
						ChatService.refreshConversation(ChatGroupName.this, o);
					}
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				} else {
					AppUtils.dismissSmallProgress();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				AppUtils.dismissSmallProgress();
			}
		}
	}

	protected void sendGroupRename(String clusterid, String name,
			String message, String extend) {
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", clusterid);
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("fromname", LoginUserHolder.currentUser.getUname());
		params.put("message", "notify");
		AppUtils.logDebug(TAG, "----" + message);
		// The extend text is turned into bytes with the platform default charset. Base64.DEFAULT
		// wraps the output in lines of 76 characters, and an empty or null extend leaves the
		// parameter out.
		if (extend != null && !"".equals(extend)) {
			byte[] extendBytes = extend.getBytes();
			String extendS = Base64.encodeToString(extendBytes, Base64.DEFAULT);
			params.put("extend", extendS);
		}
		params.put("clustername", name);
		params.put("type", "rename");
		params.put("auth", " ");
		String url = "http://xmpp.chat-service.example/social/api/sendclusterchat.json?";
		sendGetRequest(url, params, RequestType.CHAT_GROUP_NAME_UPDATE);
	}

	/**
	 * 调用监听器,监听按钮文本框
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_back:// 点击返回按钮
			// Hides the soft keyboard before the window goes away, so it does not stay on screen
			// over the previous page.
			if (inputManager.isActive()) {
				inputManager.hideSoftInputFromWindow(nameEdit.getWindowToken(),
						0);
			}
			ChatGroupName.this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.group_name_update:// 点击修改群名称按钮
			if (inputManager.isActive()) {
				inputManager.hideSoftInputFromWindow(nameEdit.getWindowToken(),
						0);
			}
			if (flag == 0) {
				AppUtils.showSmallProgress(this, "正在更新中...");
				// nick is the raw new name sent to the server. message is the readable notice: a
				// user named A who types "Team" gives: A 修改群名为"Team".
				String nick = nameEdit.getText().toString();
				String message = LoginUserHolder.getCurrentUser().getUname()
						+ " 修改群名为\"" + nameEdit.getText().toString() + "\"";
				// If the text is unchanged, nothing is sent and the progress dialog shown just
				// above is closed at once.
				if (nameEdit.getText().toString().equals(clusterName)) {
					AppUtils.logDebug(TAG, "--和以前一样--");
					AppUtils.dismissSmallProgress();
					break;
				} else {
					// The notice is wrapped into notify XML here, and sendGroupRename then
					// Base64-encodes it as the extend parameter.
					NotifyXmlCodec codec = new NotifyXmlCodec();
					try {
						String extend = codec.toNotifyDetailXml(message);
						sendGroupRename(this.clusterId, nick, message, extend);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
			break;
		default:

			break;
		}

	}

	/**
	 * 页面初始化数据
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_alter_nick);
		extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt gives 0 when "flag" is absent, so a missing flag is treated as the
			// rename case.
			flag = extras.getInt("flag");
			if (flag == 0) {
				clusterId = extras.getString("clusterId");
				clusterName = extras.getString("clusterName");
			}
		}
		initProgressDialog();
		initListeners();

	}

	/**
	 * 返回键关闭页面
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key closes the page with the same slide-out animation as the back button, and
		// the event still passes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChatGroupName.this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}

		return super.onKeyDown(keyCode, event);
	}
}
