/*
 * Shows one chat thread, either one-to-one (remark 0) or a group (remark 1 or 2), and lets the
 * user send text, voice, image and card messages into it. initViews reads the chat kind and ids
 * from the intent extras, loadMessages fills the list from ChatService, and bindListeners wires
 * the controls; onCreate and onResume both run these three in that order. Outgoing messages go
 * through storeMessage, which updates the conversation record, appends to msgs and hands the
 * entity to messageHandler, by what code, for sending. Voice and image uploads report back through
 * onResponseWithData or onErrorWithData. These either post SEND with the server URLs or mark the
 * message unsent and post what 5.
 */
package com.valrivex.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.connection.data.NotifyMessage;
import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.ChatCard;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.MsgEntity;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.adapter.ChatMsgAdapter;
import com.valrivex.ui.group.GroupChatSetingActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.utils.EmojiResources;
import com.valrivex.utils.ImageUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.ScaleMode;
import com.valrivex.utils.StorageUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the bottom bar, attachment, back and settings views. Helper
 * objects such as the handler, runnables and watchers are built with this instance.
 */
public class ChatMainActivity extends BaseActivity implements OnClickListener {

	/**发送信息**/
	private final static int SEND = 1;

	/**发送图片在SD卡中的地址**/
	public static String capturedImagePath = null;

	/**
	 * Switched between MODE_NORMAL (speaker preference on) and MODE_IN_CALL (earpiece) in
	 * initViews and showVoiceModePopup; onPause and onDestroy put it back to MODE_NORMAL.
	 */
	private AudioManager audioManager;

	/**
	 * Shows the recording level; set by setVolumeLevel and reset to the lowest image by
	 * stopRecording.
	 */
	private ImageView volumeIcon; 

	LinearLayout recordTipView;

	/**录制声音时的布局**/
	LinearLayout recordingView;

	/**声音过短时的布局**/
	LinearLayout shortPressView;

	LinearLayout cancelView;

	LinearLayout faceLayout;

	private Button backButton;

	LinearLayout settingsLayout;

	private ImageView popupIcon; 

	LinearLayout popupLayout;

	private TextView popupText; 

	private ImageView modeIcon; 

	/**
	 * Passed to the group settings screen when remark is 1.
	 */
	protected boolean isMember;

	/**
	 * Peer id for one-to-one chats, taken from the "fromUid" extra only when remark is 0; it is
	 * also published in RenmaiApp.chatParams.
	 */
	String fromUid;

	String fromName;

	String fromImage;

	/**
	 * Group id for remark 1 or 2, accepted from the extras only when it is non-null, non-empty and
	 * not "0".
	 */
	String clusterId;

	String clusterName;

	String groupLogo;

	/**
	 * Chat kind: 0 is one-to-one, 1 and 2 are group kinds. It decides which ids go into each
	 * message, which query loads history and which settings screen opens; Bundle.getInt gives 0
	 * when the extra is absent.
	 */
	int remark;

	/**
	 * Read from the "gid" extra only when the settings button is pressed in remark 2; 0 means the
	 * extra is left off the intent.
	 */
	private int groupId;

	private ImageButton voiceToggle;

	private ImageButton emojiToggle;

	LinearLayout logoLayout;

	private LinearLayout textLayout;

	private LinearLayout faceButtonLayout;

	private LinearLayout cameraLayout;

	private LinearLayout photoLayout;

	private LinearLayout cardLayout;

	private GridView gridPage0;

	GridView gridPage1;

	GridView gridPage2;

	/**
	 * Icon ids for the first emoji page; initViews reads the first 24 of them into expressionData.
	 */
	int[] expressionIds0;

	int[] expressionIds1;

	int[] expressionIds2;

	String[] expressionNames0;

	String[] expressionNames1;

	String[] expressionNames2;

	ImageView pageDot1;

	ImageView pageDot2;

	ImageView pageDot3;

	private ViewPager bottomPager;

	/**
	 * One map per emoji, keyed "image", as SimpleAdapter needs for the first grid page.
	 */
	private List expressionData;

	/**
	 * The three emoji grid pages, in page order, shown by bottomPager through ChatPagerAdapter.
	 */
	ArrayList pages;

	/**
	 * Backed by the "renmai_user_infos" preference file; it supplies the speaker flag, the
	 * wallpaper and the notice setting.
	 */
	private PreferenceUtil prefs;

	private String forwardContent;

	private String forwardImage;

	private String forwardBigImage;

	private TextView titleView;

	private String forwardText;

	private LayoutInflater inflater;

	ListView listView;

	/**
	 * Backing list of the adapter. loadMessages replaces this reference, so it must also create a
	 * new adapter or the list would keep showing the old entries.
	 */
	List<MsgEntity> msgs = new ArrayList();

	ChatMsgAdapter adapter;

	Context context;

	EditText inputEdit;

	InputMethodManager inputMethodManager;

	private Button sendButton;

	ImageButton recordButton;

	/**
	 * Static handle to the live chat screen. onDestroy clears it only while it still points at
	 * that activity, so a newer screen keeps its entry.
	 */
	public static ChatMainActivity instance = null;

	VoiceRecorder voiceRecorder;

	/**
	 * onResume sends the group membership check only while this is null.
	 */
	String memberCheck;

	/**
	 * Main-thread handler for the recording runnables and the tip-hiding task.
	 */
	Handler handler = new Handler();

	boolean recording = false;

	boolean shortPress = false;

	boolean isRefreshing = false;

	/**
	 * Raw "jsonStr" extra for group chats, copied into each group conversation record by
	 * storeMessage.
	 */
	private String jsonStr;

	/**
	 * Sender id and name of an existing group conversation, loaded in initViews and written back
	 * into the conversation by storeMessage.
	 */
	private String convFromUid;

	private String convFromName;

	List expressionList2;

	/**
	 * Card chosen on the selection screen (request 5); onResume sends it when
	 * RenmaiApp.hasChatCard is set.
	 */
	private ChatCard pendingCard = null;

	TimerTask hideTipTask = new HideTipTask(this);

	Handler messageHandler = new ChatMessageHandler(this);

	private Runnable refreshRunnable = new ChatRefreshRunnable(this);

	Runnable scrollRunnable = new ScrollPositionRunnable(this);

	/**
	 * Intent extras kept after initViews; onCreate reads the forward data from it, and the remark
	 * 2 settings click reads "gid".
	 */
	private Bundle extras = null;

	List expressionList1;

	String voiceFileName;

	private String convCreateId;

	/**
	 * Output file for the camera intent, set only when external storage is mounted;
	 * onActivityResult request 4 decodes it.
	 */
	public static Uri cameraImageUri;

	/**
	 * Kept so initViews can remove the previous watcher first. Because onResume calls initViews
	 * again, each resume would otherwise add one more watcher to inputEdit.
	 */
	private ImageTextWatcher imageTextWatcher;

	boolean voiceBusy = false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks views up, and initViews must run before
		// loadMessages, which needs listView, remark and the ids. bindListeners comes last because
		// it uses the views found by initViews.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_ui);
		instance = this;
		context = this;
		prefs = new PreferenceUtil(context, "renmai_user_infos");
		registerBroadcast();
		initViews();
		loadMessages(1, 10);
		bindListeners();
		// 转发文本消息
		if ("chat_text".equals(extras.getString("forward"))) {
			// Forwarded text becomes a type 1 message. Throughout this file toUid carries the
			// current user's id, fromUid the peer, and clusterid the group.
			forwardText = extras.getString("chat_text");
			MsgEntity obj = new MsgEntity();
			obj.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
			obj.setToImage(LoginUserHolder.getCurrentUser().getBigimg());
			if (remark == 0) {
				obj.setFromUid(fromUid);
				obj.setFromName(fromName);
				obj.setFromImage(fromImage);
			}
			if (remark == 1 || remark == 2) {
				obj.setClusterid(clusterId);
				obj.setClusterName(clusterName);
			}
			obj.setType(1);
			obj.setContent(forwardText);
			obj.setSend(true);
			obj.setRead(true);
			obj.setReMark(remark);
			obj.setComMeg(false);
			obj.setDate(StringUtils.getCurrentDate());
			// The one-argument appendMessage only saves the entity, so the SEND message is posted
			// here by hand.
			appendMessage(obj);
			Message message = new Message();
			message.what = SEND;
			message.obj = obj;
			messageHandler.sendMessage(message);
		} else if ("chat_image".equals(extras.getString("forward"))) {
			// 转发图片消息
			forwardImage = extras.getString("image");
			forwardBigImage = extras.getString("bigImage");
			forwardContent = extras.getString("content");
			MsgEntity obj = new MsgEntity();
			obj.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
			obj.setToImage(LoginUserHolder.getCurrentUser().getBigimg());
			if (remark == 0) {
				obj.setFromUid(fromUid);
				obj.setFromName(fromName);
				obj.setFromImage(fromImage);
			}
			if (remark == 1 || remark == 2) {
				obj.setClusterid(clusterId);
				obj.setClusterName(clusterName);
			}
			// Forwarded images are type 3 and reuse existing URLs, so no upload is done.
			// appendMessage(obj, false) saves the entity and posts SEND itself.
			obj.setType(3);
			obj.setContent(forwardContent);
			obj.setSmallImage(forwardImage);
			obj.setBigImage(forwardBigImage);
			obj.setSend(true);
			obj.setRead(true);
			obj.setComMeg(false);
			obj.setReMark(remark);
			obj.setDate(StringUtils.getCurrentDate());
			this.appendMessage(obj, false);
		}
	}

	
	/**
	 * 发布通知，进行推送
	 */

	protected void pushNotification(NotifyMessage notify) {
		// Push request for one recipient. The "auth" value is StringUtils.hash over sender id,
		// alert text and a fixed suffix, joined in that order; changing any part or the order
		// gives a different value.
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("from", notify.getFromuid());
		params.put("user", notify.getTouid());
		params.put("message", notify.getAlert());
		params.put("badge", notify.getBadge());
		params.put("sound", notify.getSound());
		params.put("extend", notify.getExtend());
		params.put("auth", StringUtils.hash(notify.getFromuid() + notify.getAlert()
				+ "YOUR_PUSH_AUTH_SALT"));
		params.put("platform", "android");
		this.sendGetRequest("http://xmpp.chatserver.example/chat/api/push.json?",
				params, RequestType.CHAT_PUSH);
	}

	/**
	 * The level is truncated to int before the switch. Levels 0 to 3 pick the first four images
	 * and anything else picks the fifth: 2.7 becomes 2 and shows chat_voice3, -0.5 becomes 0 and
	 * shows chat_voice1, and -1.2 becomes -1 and falls to chat_voice5.
	 */
	void setVolumeLevel(double level) {
		switch ((int) level) {
		case 0:
			volumeIcon.setImageResource(R.drawable.chat_voice1);
			break;
		case 1:
			volumeIcon.setImageResource(R.drawable.chat_voice2);
			break;
		case 2:
			volumeIcon.setImageResource(R.drawable.chat_voice3);
			break;
		case 3:
			volumeIcon.setImageResource(R.drawable.chat_voice4);
			break;
		default:
			volumeIcon.setImageResource(R.drawable.chat_voice5);
			break;
		}
	}

	private void loadMessages(int offset, int limit) {
		// Clearing empties the list the old adapter holds. For a remark other than 0, 1 or 2 the
		// list stays empty.
		msgs.clear();
		if (remark == 0) {
			msgs = ChatService.getMessages(context, LoginUserHolder.currentUser.getUid(), StringUtils.parseUid(fromUid));
		} else if (remark == 1 || remark == 2) {
			msgs = ChatService.getMessagesByType(context, LoginUserHolder.currentUser.getUid(),
					clusterId, remark);
		}
		// A new adapter is needed because msgs now refers to the list ChatService returned.
		this.adapter = new ChatMsgAdapter(this, this.msgs);
		this.listView.setAdapter(adapter);
		// Jumps to the last, newest row.
		this.listView.setSelection(this.listView.getCount() - 1);
	}

	/**
	 * Saves the entity without posting anything; callers that want it sent post SEND themselves,
	 * as onCreate and onResume do.
	 */
	void appendMessage(MsgEntity obj) {
		this.storeMessage(obj, false, false);
	}
	
	/**
	 * Stores the entity and then hands it to messageHandler. With isSuccess true the entity is not
	 * saved and what 3 is posted (local images before upload); with false it is saved and SEND is
	 * posted.
	 */
	private void appendMessage(MsgEntity obj, boolean isSuccess) {
		this.storeMessage(obj, true, isSuccess);
	}

	/**
	 * Builds a conversation row from the message and records it, adds the message to the visible
	 * list, and then saves and/or posts it depending on the two flags. With scroll false the
	 * entity is saved with no message posted. With scroll true and success true, what 3 is posted
	 * and nothing is saved. With scroll true and success false, it is saved and SEND is posted.
	 */
	private void storeMessage(MsgEntity obj, boolean scroll, boolean success) {
		Conversation conversation = new Conversation();
		conversation.setToUid(obj.getToUid());
		if (this.remark == 0) {
			conversation.setFromUid(obj.getFromUid());
			conversation.setFromName(obj.getFromName());
			conversation.setFromImage(obj.getFromImage());
		} else if (this.remark == 1 || this.remark == 2) {
			// Group conversations take their sender from the conversation loaded in initViews, not
			// from the message, plus the group's name, id and raw jsonStr.
			conversation.setFromUid(this.convFromUid);
			conversation.setClusterid(obj.getClusterid());
			conversation.setCreateid(obj.getCreateid());
			conversation.setClusterName(obj.getClusterName());
			conversation.setFromUid(this.convFromUid);
			conversation.setFromName(this.convFromName);
			conversation.setFromImage(obj.getBigImage());
			conversation.setJsonStr(this.jsonStr);
		}
		// Set after the group branch, so this value replaces the one copied from the message
		// there.
		conversation.setCreateid(
				String.valueOf(LoginUserHolder.currentUser.getUid()));
		conversation.setDate(obj.getDate());
		conversation.setReMark(obj.getReMark());
		// When a record is returned, the built conversation goes to updateConversation along with
		// the wallpaper and notice settings. Otherwise it is passed to findConversation.
		Conversation origin = ChatService
				.createConversation(context, obj.getToUid(), obj.getFromUid(),
						obj.getClusterid(), this.remark);
		if (origin != null) {
			conversation.setWallPaperUrl("" + this.prefs.getWallpaper());
			conversation.setNotice(this.prefs.getNewsAttentionOn());
			ChatService.updateConversation(this.context, conversation);
		} else {
			ChatService.findConversation(this.context, conversation);
		}
		// Offline messages are flagged unsent before they are listed and saved, so the list and
		// the stored copy both show them unsent.
		if (!AppUtils.isNetworkConnected(context)) {
			obj.setSend(false);
		}
		this.msgs.add(obj);
		this.adapter.notifyDataSetChanged();
		this.listView.setSelection(this.listView.getCount() - 1);
		if (scroll) {
			if (success) {
				Message message = new Message();
				message.what = 3;
				message.obj = obj;
				this.messageHandler.sendMessage(message);
			} else {
				// 当前聊天消息直接保存到数据库
				MsgEntity msg = ChatService.saveMessage(this.context, obj);
				Message message = new Message();
				message.what = SEND;
				message.obj = msg;
				this.messageHandler.sendMessage(message);
			}
		} else {
			ChatService.saveMessage(this.context, obj);
		}
	}

	/**
	 * Uploads a recorded voice message whose content still holds the local audio value. The entity
	 * rides along as request data, so onResponseWithData or onErrorWithData receives the same
	 * object.
	 */
	void uploadAudio(MsgEntity msg) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("type", "audio");
		params.put("audio", msg.getContent());
		params.put("uid", LoginUserHolder.currentUser.getUid());
		params.put("uname", LoginUserHolder.currentUser.getUname());
		params.put("clusterid", "0");
		params.put("extend", "My extend");
		this.sendPostRequestWithData("Chat/uploadChatFile/", params, RequestType.CHAT_AUDIO,
				msg);
	}

	@Override
	public void onResponseWithData(String response, RequestType type, Object data) {
		// A null response posts nothing and leaves the message as it was.
		if (type.equals(RequestType.CHAT_AUDIO)) {
			MsgEntity msg = (MsgEntity) data;
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					String result = json.optString("result");
					// Only result "1" counts as success. Any other value, or a body that is not
					// JSON, marks the voice message unsent, updates its stored row and posts what
					// 5.
					if ("1".equals(result)) {
						String url = json.optString("url");
						// The local content is swapped for the server URL before the message is
						// sent on.
						msg.setContent(url);
						Message message = new Message();
						message.what = SEND;
						message.obj = msg;
						this.messageHandler.sendMessage(message);
					} else {
						msg.setSend(false);
						ChatService.updateMessage(this.context, msg);
						Message message = new Message();
						message.what = 5;
						message.obj = msg;
						this.messageHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					msg.setSend(false);
					ChatService.updateMessage(this.context, msg);
					Message message = new Message();
					message.what = 5;
					message.obj = msg;
					this.messageHandler.sendMessage(message);
				}
			}
		} else if (type.equals(RequestType.CHAT_IMAGE)) {
			MsgEntity msg = (MsgEntity) data;
			if (response != null) {
				MsgEntity sendedMsg = msg;
				try {
					JSONObject json = new JSONObject(response);
					String result = json.optString("result");
					if ("1".equals(result)) {
						String smallUrl = json.optString("thumb");
						String bigUrl = json.optString("url");
						// The server returns a thumbnail under "thumb" and the full image under
						// "url"; these replace the local path set in sendImageMessage.
						msg.setSmallImage(smallUrl);
						msg.setBigImage(bigUrl);
						sendedMsg = ChatService.saveMessage(this.context, msg);
						Message message = new Message();
						message.what = SEND;
						message.obj = sendedMsg;
						this.messageHandler.sendMessage(message);
					} else {
						// Failed uploads are saved with send false and posted as what 5.
						sendedMsg.setSend(false);
						ChatService.saveMessage(this.context, sendedMsg);
						Message message = new Message();
						message.what = 5;
						message.obj = sendedMsg;
						this.messageHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					sendedMsg.setSend(false);
					ChatService.saveMessage(this.context, sendedMsg);
					Message message = new Message();
					message.what = 5;
					message.obj = sendedMsg;
					this.messageHandler.sendMessage(message);
				}
			}
		}
	}

	/**
	 * The local image path stored in the message content is sent as "pic"; the reply arrives as
	 * CHAT_IMAGE with msg as data.
	 */
	void uploadImage(MsgEntity msg) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("type", "image");
		params.put("pic", msg.getContent());
		params.put("uid", LoginUserHolder.currentUser.getUid());
		params.put("uname", LoginUserHolder.currentUser.getUname());
		params.put("clusterid", "0");
		params.put("extend", "My extend");
		sendPostRequestWithData("Chat/uploadChatFile/", params, RequestType.CHAT_IMAGE,
				msg);
	}

	/**
	 * Builds a type 3 message whose content, big and small image all hold the local file path, so
	 * the list can show the picture before upload. appendMessage(obj, true) posts what 3 without
	 * saving.
	 */
	void sendImageMessage(String path) {
		MsgEntity obj = new MsgEntity();
		obj.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
		obj.setToImage(LoginUserHolder.getCurrentUser().getBigimg());
		if (remark == 0) {
			obj.setFromUid(fromUid);
			obj.setFromName(fromName);
			obj.setFromImage(fromImage);
		}
		if (remark == 1 || remark == 2) {
			obj.setClusterid(clusterId);
			obj.setClusterName(clusterName);
		}
		obj.setType(3);
		obj.setContent(path);
		obj.setBigImage(path);
		obj.setSmallImage(path);
		obj.setSend(true);
		obj.setRead(true);
		obj.setComMeg(false);
		obj.setReMark(remark);
		obj.setDate(StringUtils.getCurrentDate());
		this.appendMessage(obj, true);
	}

	/**
	 * Both runnables are removed before the recorder stops, so no queued callback runs against a
	 * stopped recorder; the level image returns to the lowest step.
	 */
	final void stopRecording() {
		this.handler.removeCallbacks(this.refreshRunnable);
		this.handler.removeCallbacks(this.scrollRunnable);
		this.voiceRecorder.stop();
		this.volumeIcon.setImageResource(R.drawable.chat_voice1);
	}

	/**
	 * Shows the current output mode from the speaker preference and sets the matching audio mode.
	 * The earpiece icon is visible only in earpiece mode.
	 */
	private void showVoiceModePopup() {
		this.popupLayout = (LinearLayout) findViewById(R.id.rcChat_popup);
		this.popupIcon = (ImageView) this.popupLayout.findViewById(R.id.image_ttorysq);
		this.popupText = (TextView) this.popupLayout.findViewById(R.id.text_ttorysq);
		this.popupLayout.setVisibility(View.VISIBLE);
		if (this.prefs.getSpeaker()) {
			this.popupText.setText("当前为扬声器模式");
			this.modeIcon.setVisibility(View.GONE);
			this.popupIcon.setImageResource(R.drawable.ysq);
			this.audioManager.setMode(AudioManager.MODE_NORMAL);
		} else {
			this.popupText.setText("当前为听筒模式");
			this.modeIcon.setVisibility(View.VISIBLE);
			this.popupIcon.setImageResource(R.drawable.tingtong);
			this.audioManager.setMode(AudioManager.MODE_IN_CALL);
		}
		// Removing the hide task before posting it again restarts the 1.5 second timer, so
		// repeated calls do not stack several hide tasks.
		this.handler.removeCallbacks(this.hideTipTask);
		this.handler.postDelayed(this.hideTipTask, 1500);
	}

	private void initViews() {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		this.titleView = (TextView) findViewById(R.id.chat_title);
		// 获取用户名 ；
		extras = this.getIntent().getExtras();
		// When there are no extras, remark and the ids keep their current values.
		if (extras != null) {
			this.remark = extras.getInt("remark");
			if (this.remark == 0) {
				this.fromUid = extras.getString("fromUid");
				this.fromName = extras.getString("fromName");
				this.fromImage = extras.getString("fromImage");
			} else if (this.remark == 1 || this.remark == 2) {
				if (extras.getString("clusterId") != null
						&& !"".equals(extras.getString("clusterId"))
						&& !"0".equals(extras.getString("clusterId"))) {
					clusterId = extras.getString("clusterId");
					clusterName = extras.getString("clusterName");
					groupLogo = extras.getString("gLogo");
					jsonStr = extras.getString("jsonStr");
				}
			}
		}
		// In group chats an existing conversation supplies the sender id, sender name, group name
		// and creator; the group name found here replaces the one from the extras.
		Conversation c = ChatService.createConversation(this.context,
				String.valueOf(LoginUserHolder.currentUser.getUid()),
			 	this.fromUid, this.clusterId, this.remark);
		if (c != null && (this.remark == 1 || this.remark == 2)) {
			this.convFromUid = c.getFromUid();
			this.convFromName = c.getFromName();
			this.clusterName = c.getClusterName();
			this.convCreateId = c.getCreateid();
		}
		// Publishes the open chat's ids in RenmaiApp.chatParams; onPause and onDestroy clear them
		// again.
		RenmaiApp.chatParams.put("fromUid", this.fromUid);
		RenmaiApp.chatParams.put("clusterId", this.clusterId);
		this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		this.inflater = LayoutInflater.from(this);
		this.voiceRecorder = new VoiceRecorder();
		this.logoLayout = (LinearLayout) findViewById(R.id.chat_logo);
		this.faceLayout = (LinearLayout) this.findViewById(R.id.chat_face_layout);
		this.backButton = (Button) findViewById(R.id.chat_back);
		this.voiceToggle = (ImageButton) findViewById(R.id.chat_bottom_btn1);
		this.emojiToggle = (ImageButton) findViewById(R.id.chat_bottom_btn2);
		this.textLayout = (LinearLayout) findViewById(R.id.chat_ll_textmsg);
		this.listView = (ListView) findViewById(R.id.listview);
		this.inputEdit = (EditText) findViewById(R.id.edit_text_msg);
		inputEdit.requestFocus();
		this.modeIcon = (ImageView) findViewById(R.id.ttms_or_ysqms);
		if (this.prefs.getSpeaker()) {
			this.modeIcon.setVisibility(View.GONE);
			this.audioManager.setMode(AudioManager.MODE_NORMAL);
		} else {
			this.modeIcon.setVisibility(View.VISIBLE);
			this.audioManager.setMode(AudioManager.MODE_IN_CALL);
		}
		// The peer name wins. Otherwise a group chat shows its name, except names containing
		// "cluster_" show the generic 群聊 label: "cluster_12" gives 群聊, "Team" gives "Team". With
		// neither name the title stays empty.
		String title = "";
		if (this.fromName != null && !"".equals(this.fromName)) {
			title = fromName;
		} else if (this.clusterName != null && !"".equals(this.clusterName)
				&& (this.remark == 1 || this.remark == 2)) {
			if (clusterName.contains("cluster_")) {
				title = "群聊";
			} else {
				title = clusterName;
			}
		}
		this.titleView.setText(title);
		String wallpaperUrl ;
		// A wallpaper stored on the conversation overrides the one in the preferences; an empty
		// string means no wallpaper.
		if (c != null && c.getWallPaperUrl() != null) {
			wallpaperUrl = c.getWallPaperUrl();
		} else {
			wallpaperUrl = this.prefs.getWallpaper();
		}
		if (wallpaperUrl != null) {
			if (!"".equals(wallpaperUrl)) {
				try {
					int widthPixels = DensityUtils.scalePixels(this.context,
							width);
					int heightPixels = DensityUtils.scalePixels(this.context,
							height);
					// The image is decoded and then scaled again to the same scaled screen size
					// with CROP. Any exception just leaves the default window background.
					Bitmap bitmap = StorageUtils.decodeBitmap(wallpaperUrl, widthPixels,
							heightPixels, ScaleMode.CROP);
					bitmap = StorageUtils
							.scaleBitmap(bitmap, DensityUtils.scalePixels(this.context,
									width),
									DensityUtils.scalePixels(this.context,
											height), ScaleMode.CROP);
					Drawable draw = new BitmapDrawable(bitmap);
					getWindow().setBackgroundDrawable(draw);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		this.inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		this.inputEdit.setOnTouchListener(new InputTouchListener(this));
		// See imageTextWatcher: this stops a second watcher from being attached when onResume
		// calls initViews again.
		if (this.imageTextWatcher != null) {
			this.inputEdit.removeTextChangedListener(this.imageTextWatcher);
		}
		this.imageTextWatcher = new ImageTextWatcher(this);
		this.inputEdit.addTextChangedListener(this.imageTextWatcher);
		
		this.sendButton = (Button) findViewById(R.id.chat_btn_send);
		this.recordButton = (ImageButton) findViewById(R.id.chat_btn_rec);
		this.volumeIcon = (ImageView) findViewById(R.id.volume);
		this.inputMethodManager = (InputMethodManager) inputEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.recordTipView = (LinearLayout) findViewById(R.id.voice_rcd_loading);
		this.recordingView = (LinearLayout) findViewById(R.id.voice_rcd_rcding);
		this.shortPressView = (LinearLayout) findViewById(R.id.voice_rcd_tooshort);
		this.cancelView = (LinearLayout) findViewById(R.id.voice_rcd_cancel);
		this.faceButtonLayout = (LinearLayout) findViewById(R.id.chat_ll_face);
		this.cameraLayout = (LinearLayout) findViewById(R.id.chat_ll_camera);
		this.photoLayout = (LinearLayout) findViewById(R.id.chat_ll_photo);
		this.cardLayout = (LinearLayout) findViewById(R.id.chat_ll_card);
		this.expressionIds0 = EmojiResources.imageIds0;
		this.expressionIds1 = EmojiResources.imageIds1;
		this.expressionIds2 = EmojiResources.imageIds2;
		this.expressionNames0 = EmojiResources.imageNames0;
		this.expressionNames1 = EmojiResources.imageNames1;
		this.expressionNames2 = EmojiResources.imageNames2;
		this.pageDot1 = (ImageView) findViewById(R.id.page0_select);
		this.pageDot2 = (ImageView) findViewById(R.id.page1_select);
		this.pageDot3 = (ImageView) findViewById(R.id.page2_select);
		this.bottomPager = (ViewPager) findViewById(R.id.chat_bottom_viewpager);
		this.pages = new ArrayList();
		this.gridPage0 = (GridView) this.inflater.inflate(R.layout.chat_grid0,
				null);
		this.expressionData = new ArrayList();
		// Only the first page gets its icons and click listener here. The loop expects
		// expressionIds0 to hold at least 24 ids.
		for (int i = 0; i < 24; i++) {
			Map map = new HashMap();
			map.put("image", this.expressionIds0[i]);
			this.expressionData.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this.context,
				this.expressionData, R.layout.chat_expression_item,
				new String[] { "image" }, new int[] { R.id.image });
		this.gridPage0.setAdapter(simpleAdapter);
		this.gridPage0.setOnItemClickListener(new EmojiClickListener(this));
		this.pages.add(this.gridPage0);
		this.gridPage1 = (GridView) this.inflater.inflate(R.layout.chat_grid1,
				null);
		this.pages.add(this.gridPage1);
		this.gridPage2 = (GridView) this.inflater.inflate(R.layout.chat_grid2,
				null);
		this.pages.add(this.gridPage2);
		// The pager adapter is set only after all three pages are in the pages list.
		ChatPagerAdapter pagerAdapter = new ChatPagerAdapter(this);
		this.bottomPager.setAdapter(pagerAdapter);
		this.bottomPager
				.setOnPageChangeListener(new ExpressionPageChangeListener(this));
	}

	/**
	 * Asks the group server whether the current user is in the cluster; the reply comes back
	 * through onResponse as WHETHERIN.
	 */
	private void checkGroupMember(String clusterId) {
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", clusterId);
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("auth", " ");
		this.sendGetRequest("http://xmpp.chatserver.example/chat/api/selectuser.json?",
				params, RequestType.WHETHERIN);
	}

	@Override
	public void onResponse(String response, RequestType type) {
		// Result "0" posts what 6 with the result string, and "1" posts what 7. Any other result,
		// a null body or invalid JSON posts nothing, so the membership state is left unchanged.
		if (RequestType.WHETHERIN == type) {
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					String result = json.optString("result");
					if (json != null && "0".equals(result)) {
						Message message = this.messageHandler.obtainMessage(6);
						message.obj = result;
						this.messageHandler.sendMessage(message);
					} else if (json != null && "1".equals(result)) {
						Message message = this.messageHandler.obtainMessage(7);
						this.messageHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onError(int statusCode, RequestType type) {
	}

	/**
	 * Same handling as the failed-upload branches: voice messages are updated and image messages
	 * saved, both with send false, then posted as what 5.
	 */
	@Override
	public void onErrorWithData(int statusCode, RequestType type, Object data) {
		if (type.equals(RequestType.CHAT_AUDIO)) {
			MsgEntity msg = (MsgEntity) data;
			msg.setSend(false);
			ChatService.updateMessage(this.context, msg);
			Message message = new Message();
			message.obj = msg;
			message.what = 5;
			messageHandler.sendMessage(message);
		} else if (type.equals(RequestType.CHAT_IMAGE)) {
			MsgEntity msg = (MsgEntity) data;
			msg.setSend(false);
			ChatService.saveMessage(this.context, msg);
			Message message = new Message();
			message.obj = msg;
			message.what = 5;
			messageHandler.sendMessage(message);
		}
	}

	@Override
	protected void onReceiveBroadcast(Intent intent) {
		super.onReceiveBroadcast(intent);
		String action = intent.getStringExtra("type");
		// Incoming chat notifications are passed to messageHandler as what 0, carrying the
		// "notify" string array.
		if (action.equals("chatmessage")) {
			String[] notify = intent.getStringArrayExtra("notify");
			for (String str : notify) {
			}
			Message message = new Message();
			message.what = 0;
			message.obj = intent.getStringArrayExtra("notify");
			this.messageHandler.sendMessage(message);
		}
		// An avatar change for one uid reloads that avatar in the adapter and refreshes the list.
		if (action.equals("ChangeAvart")) {
			Bundle bundle = intent.getExtras();
			String uid = bundle.getString("uid");
			adapter.loadAvatar(uid);
			adapter.notifyDataSetChanged();
			AppUtils.logDebug("ChatMainActivity", "-- UID--" + uid);
		}
	}

	/**
	 * Posts a group chat message to the group server. A non-empty extend is sent Base64 encoded
	 * from the platform-charset bytes; Base64.DEFAULT adds line breaks to the output. A null or
	 * empty extend is sent as "".
	 */
	@SuppressLint("NewApi")
	protected void sendGroupNotify(NotifyMessage notify, String extend) {
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", notify.getClusterId());
		params.put("from", notify.getFromuid());
		params.put("fromname", LoginUserHolder.currentUser.getUname());
		params.put("message", notify.getAlert());
		AppUtils.logDebug("ChatMainActivity","--notify.getAlert()---"+notify.getAlert());
		if (extend != null && !"".equals(extend)) {
			params.put("extend", Base64.encodeToString(extend.getBytes(), Base64.DEFAULT));
		} else {
			params.put("extend", "");
		}
		params.put("auth", " ");
		this.sendGetRequest("http://xmpp.chatserver.example/chat/api/sendclusterchat.json?", params,
				RequestType.CHAT_GROUP_SEND);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 is the menu screen, 2 the gallery pick, 4 the camera and 5 the card
		// picker, all started from onClick or onKeyDown.
		switch (requestCode) {
		case 1:
			this.showVoiceModePopup();
			break;
		case 2:
			if (data != null) {
				// 相册返回
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = this.getContentResolver().query(
							selectedImage, filePathColumn, null, null, null);
					if (cursor == null) {
						break;
					}
					String picturePath = null;
					if (cursor.moveToFirst()) {
						picturePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
					cursor.close();
					if (picturePath == null) {
						break;
					}
					// The file is copied to temporary storage, and the copy is what
					// ChatCameraResultActivity opens.
					ChatMainActivity.capturedImagePath = StorageUtils
							.copyFileToTemp(picturePath);
					Uri uri = Uri.fromFile(new File(capturedImagePath));
					Intent intent = new Intent(this.context,
							ChatCameraResultActivity.class);
					intent.setData(uri);
					this.startActivity(intent);
					this.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
				break;
			} else {
				this.finishActivity(requestCode);
				break;
			}
		case 4:
			// With EXTRA_OUTPUT the camera returns no data intent, so data being null is the
			// normal success case. A resultCode of 0 (cancelled) ends the request instead.
			if (data == null) {
				if (resultCode != 0) {
					if (cameraImageUri != null) {
						Intent intent = new Intent(this.context,
								ChatCameraResultActivity.class);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// First pass reads only the bounds so inSampleSize can be computed for the
						// screen size. The second decode still reads bounds only; the third
						// decodes the scaled bitmap.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(cameraImageUri.getPath(),
								options);
						options.inSampleSize = StorageUtils
								.calculateInSampleSize(options,
										StorageUtils
												.getScreenWidth(this.context),
										StorageUtils
												.getScreenHeight(this.context));
						BitmapFactory.decodeFile(cameraImageUri.getPath(),
								options);
						options.inJustDecodeBounds = false;
						Bitmap temp = BitmapFactory.decodeFile(
								cameraImageUri.getPath(), options);
						try {
							ImageUtils.fixOrientation(cameraImageUri.getPath(), temp);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// onResume sends capturedImagePath once RenmaiApp.hasCameraImage is set.
						ChatMainActivity.capturedImagePath = cameraImageUri
								.getPath();
						intent.setData(cameraImageUri);
						this.startActivity(intent);
					}
				} else {
					finishActivity(requestCode);
				}
			} else {
				finishActivity(requestCode);
			}
			break;
		case 5:
			if (data != null) {
				Bundle bundle = data.getExtras();
				// The chosen card is kept in pendingCard; onResume builds and sends the card
				// message when RenmaiApp.hasChatCard is set.
				this.pendingCard = new ChatCard();
				this.pendingCard.setId(StringUtils.toInt(bundle
						.get("id")));
				this.pendingCard.setCardid(data.getExtras().getString("uid"));
				this.pendingCard.setUname(data.getExtras().getString(
						"uname"));
				this.pendingCard.setAvatar(data.getExtras().getString(
						"bigimg"));
				this.pendingCard.setCompany(data.getExtras().getString(
						"company"));
				this.pendingCard.setPosition(data.getExtras().getString(
						"position"));
				break;
			} else {
				finishActivity(requestCode);
				break;
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 2004: keyguard window type
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setType(2004);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_bottom_btn1:
			// Toggles between the text row and the hold-to-record button. Switching to voice also
			// closes logoLayout and the emoji panel.
			if (this.inputMethodManager.isActive()) {
				this.inputMethodManager.hideSoftInputFromWindow(
						this.inputEdit.getWindowToken(), 0);
			}
			if (this.textLayout.getVisibility() == View.GONE) {
				this.voiceToggle.setImageResource(R.drawable.chat_voice_btn);
				this.textLayout.setVisibility(View.VISIBLE);
				this.inputMethodManager.showSoftInput(this.inputEdit, 0);
				this.recordButton.setVisibility(View.GONE);
			} else {
				this.recordButton.setVisibility(View.VISIBLE);
				this.textLayout.setVisibility(View.GONE);
				this.voiceToggle.setImageResource(R.drawable.chat_text_btn);
				this.logoLayout.setVisibility(View.GONE);
				this.faceLayout.setVisibility(View.GONE);
			}
			this.voiceBusy = false;
			break;
		case R.id.chat_bottom_btn2:
			if (this.inputMethodManager.isActive()) {
				this.inputMethodManager.hideSoftInputFromWindow(
						this.inputEdit.getWindowToken(), 0);
			}
			// Toggles logoLayout. If the emoji panel was open it is closed and logoLayout is
			// hidden too: with logoLayout hidden and the emoji panel open, logoLayout is first
			// shown and then hidden again, so both end closed.
			if (this.logoLayout.getVisibility() == View.VISIBLE) {
				this.logoLayout.setVisibility(View.GONE);
			} else {
				this.logoLayout.setVisibility(View.VISIBLE);
			}
			if (this.faceLayout.getVisibility() == View.VISIBLE) {
				this.faceLayout.setVisibility(View.GONE);
				if (this.logoLayout.getVisibility() == View.VISIBLE) {
					this.logoLayout.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.chat_ll_face:
			this.logoLayout.setVisibility(View.GONE);
			// From voice mode, the text row is brought back so picked emoji have an input to go
			// into.
			if (this.recordButton.getVisibility() == View.VISIBLE) {
				this.recordButton.setVisibility(View.GONE);
				this.textLayout.setVisibility(View.VISIBLE);
				this.inputEdit.setFocusable(true);
				this.inputEdit.requestFocus();
			}
			this.faceLayout.setVisibility(View.VISIBLE);
			if (this.inputMethodManager.isActive()) {
				this.inputMethodManager.hideSoftInputFromWindow(
						this.inputEdit.getWindowToken(), 0);
			}
			break;
		case R.id.chat_ll_camera:
			this.logoLayout.setVisibility(View.VISIBLE);
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// Without mounted external storage the previous cameraImageUri, possibly null, is
			// passed as the output.
			if (StorageUtils.isExternalStorageMounted()) {
				ChatMainActivity.cameraImageUri = Uri.fromFile(new File(StorageUtils.getDcimDir() + StringUtils.newFileName() + ".jpg"));
			}
			cameraIntent.putExtra("output", ChatMainActivity.cameraImageUri);
			this.startActivityForResult(cameraIntent, 4);
			break;
		case R.id.chat_ll_photo:
			this.logoLayout.setVisibility(View.VISIBLE);
			// 调用默认的相册
			Intent intent = new Intent(
					Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			// Results arrive in onActivityResult as request 2.
			intent.putExtra("return-data", true);
			this.startActivityForResult(intent, 2);
			break;
		case R.id.chat_ll_card:
			this.logoLayout.setVisibility(View.VISIBLE);
			Intent intent1 = new Intent(
					this.context, ChatSelectActivity.class);
			intent1.putExtra("type", "chat_card");
			intent1.putExtra("cbox", "single");
			// Single selection; the result comes back as request 5.
			this.startActivityForResult(intent1, 5);
			this.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case R.id.chat_back:
			if (this.inputMethodManager.isActive()) {
				this.inputMethodManager.hideSoftInputFromWindow(
						this.inputEdit.getWindowToken(), 0);
			}
			this.finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.chat_btn_settings:

			// 0：一对一聊天。1、2：群聊。
			if (0 == remark) {
				intent = new Intent(context,
						ChatSettingsActivity.class);
				intent.putExtra("fromUid", this.fromUid);
				intent.putExtra("fromName", this.fromName);
				intent.putExtra("fromImage", this.fromImage);
				intent.putExtra("remark", remark);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
			// 圈聊设置
			if (1 == remark) {
				intent = new Intent(context,
						ChatGroupSetting.class);
				intent.putExtra("clusterId", this.clusterId);
				intent.putExtra("clusterName", this.clusterName);
				intent.putExtra("remark", remark);
				intent.putExtra("isMember", isMember);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}

			if (2 == remark) {
				intent = new Intent(context,
						GroupChatSetingActivity.class);
				// The group id is passed only when the "gid" extra is non-zero.
				groupId = extras.getInt("gid");
				if (groupId != 0) {
					intent.putExtra("groupId", groupId);
				}
				intent.putExtra("clusterId", this.clusterId);
				intent.putExtra("gname", this.clusterName);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Puts the audio mode back to normal and clears the session wallpaper and chat ids so they
		// do not outlive the screen.
		this.audioManager.setMode(AudioManager.MODE_NORMAL);
		this.audioManager.unloadSoundEffects();
		this.prefs.setWallpaper("");
		RenmaiApp.chatParams.clear();
		adapter.stopPlaying();
		// See instance: a newer screen that replaced this one keeps its entry.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 82 is the menu key and opens ChatActivityMore as request 1; 4 is the back key. Returning
		// true consumes every key, including ones with no branch.
		if (keyCode == 82) {
			Intent intent = new Intent(this, ChatActivityMore.class);
			intent.putExtra("type", "");
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
		} else if (keyCode == 4) {
			// Back closes logoLayout first, then the emoji panel, and only then leaves the screen.
			if (this.logoLayout.getVisibility() == View.VISIBLE) {
				this.logoLayout.setVisibility(View.GONE);
			} else if (faceLayout.getVisibility() == View.VISIBLE) {
				this.faceLayout.setVisibility(View.GONE);
			} else {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		} else if (25 == keyCode) { // 音量减小的按键，参照状态栏调整音量
			// The volume keys adjust the music stream with the system UI shown.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		} else if (24 == keyCode) { // 音量加大的按键，参照状态栏调整音量
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
		return true;
	}

	@Override
	protected void onPause() {
		// Leaving in-call mode here keeps the earpiece setting from outliving the screen; onResume
		// sets it again through initViews.
		this.audioManager.setMode(AudioManager.MODE_NORMAL);
		this.audioManager.unloadSoundEffects();
		RenmaiApp.chatParams.clear();
		super.onPause();
		adapter.stopPlaying();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Views, history and listeners are rebuilt on every resume, so messages saved while paused
		// appear.
		this.initViews();
		this.loadMessages(1, 10);
		this.bindListeners();
		// The membership check runs only for group chats with a cluster id and while memberCheck
		// is null.
		if ((this.remark == 1 || this.remark == 2) && this.clusterId != null && this.memberCheck == null) {
			this.checkGroupMember(clusterId);
		}
		if (RenmaiApp.hasCameraImage) {
			// Each flag is cleared before the send, so each pending image or card is sent only
			// once.
			RenmaiApp.hasCameraImage = false;
			sendImageMessage(capturedImagePath);
		}
		if (RenmaiApp.hasChatCard) {
			RenmaiApp.hasChatCard = false;
			MsgEntity msg = new MsgEntity();
			msg.setChatCard(pendingCard);
			msg.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
			msg.setToImage(LoginUserHolder.getCurrentUser().getBigimg());
			if (this.remark == 0) {
				msg.setFromUid(this.fromUid);
				msg.setFromName(this.fromName);
				msg.setFromImage(this.fromImage);
			}
			if (this.remark == 1 || this.remark == 2) {
				msg.setClusterid(this.clusterId);
				msg.setClusterName(this.clusterName);
			}
			// Card messages are type 4; content holds the card's numeric id and cardId its uid.
			msg.setType(4);
			msg.setContent(String.valueOf(this.pendingCard.getId()));
			msg.setCardId(String.valueOf(this.pendingCard.getCardid()));
			msg.setSend(true);
			msg.setRead(true);
			msg.setComMeg(false);
			msg.setReMark(this.remark);
			msg.setDate(StringUtils.getCurrentDate());
			this.appendMessage(msg);
			Message message = new Message();
			message.what = SEND;
			message.obj = msg;
			this.messageHandler.sendMessage(message);
		}
	}

	/**
	 * Must run after initViews, which finds these views; the settings view is found here.
	 */
	private void bindListeners() {
		this.voiceToggle.setOnClickListener(this);
		this.emojiToggle.setOnClickListener(this);
		this.faceButtonLayout.setOnClickListener(this);
		this.cameraLayout.setOnClickListener(this);
		this.photoLayout.setOnClickListener(this);
		this.cardLayout.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		settingsLayout = (LinearLayout) findViewById(R.id.chat_btn_settings); 
		this.settingsLayout.setOnClickListener(this);
		this.listView.setOnScrollListener(new ChatScrollListener(this));
		this.sendButton.setOnClickListener(new SendMessageClickListener(this));
		this.recordButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		
	}

	/**
	 * Starts the recorder, then posts scrollRunnable after 2 ms; stopRecording removes it again.
	 */
	void startRecording(String reMark) {
		this.voiceRecorder.start(reMark);
		this.handler.postDelayed(this.scrollRunnable, 2);
	}

}
