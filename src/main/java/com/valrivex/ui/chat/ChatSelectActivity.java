/*
 * A contact picker that lists member cards from the local store in a side-bar-indexed list and
 * then acts on the selection. When the user confirms, the "remark" and "type" extras choose the
 * action: open a one-to-one chat, ask the server to create a group chat, add members to an
 * existing group with a notification payload, or send a group invite. onCreate calls initViews,
 * bindListeners, loadData and initProgressDialog in that order. initViews must come first because
 * it reads the intent extras and creates the views and adapter the other steps use. Server replies
 * arrive in onResponse and onResponseWithData, which parse the JSON and post messages with codes
 * 0, 3, 4 or 6 to the handler.
 */
package com.valrivex.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.connection.data.NotifyXmlCodec;
import com.valrivex.R;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.RenmaiCardParser;
import com.valrivex.ui.adapter.MemberSelectAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.SideBar;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ChatSelectActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout headLayout;
	InputMethodManager inputMethodManager;
	EditText searchEditText;
	private TextWatcher textWatcher = new SearchInputWatcher(this);

	Drawable clearDrawable;
	Drawable searchIconDrawable;

	protected TextView titleView;
	protected Button returnButton;
	protected Button moreButton;
	private PreferenceUtil userPrefs;
	Context context = this;

	/**
	 * The list the adapter renders, passed to MemberSelectAdapter in initViews; it is always
	 * cleared and refilled in place, never reassigned, so the adapter keeps seeing the same
	 * instance.
	 */
	List<RenmaiCard> displayedList = new ArrayList();
	/**
	 * Every member card read by loadMembers; showDialog copies it back into displayedList.
	 */
	List allMembers = new ArrayList();
	MemberSelectAdapter memberAdapter;
	/**
	 * Parsed contact-sync result; saveAndRefresh reads its "addupdate" and "del" entries.
	 */
	private Map cacheMap = new HashMap();

	private ListView listView;
	Map<String, View> extraMap = new HashMap();
	Map<String, RenmaiCard> tempMap = new HashMap();
	private String fromName;
	String fromUid;
	ImageLoader chatHelper;
	private WindowManager windowManager;
	private TextView positionView;
	private LinearLayout selectedLayout;
	LinearLayout membersLayout;
	/**
	 * Cards picked so far, in order; when remark is 0, initViews seeds it with the chat partner
	 * from the intent, so confirming without further picks still yields one card.
	 */
	ArrayList selectedCards = new ArrayList();// 选择成员的缓存
	/**
	 * Set only when remark is 1, and sent as the clustername parameter of every cluster update.
	 */
	private String clusterName;// 群名称

	String selectMode;
	String type;
	String chatMsg;// 聊天传过来的字符
	/**
	 * Chooses the branch taken in initViews and submitSelection; the values tested are 0, 1 and 4.
	 */
	int remark;// 从聊天进入选择联系人标识
	String content;
	String image;
	String bigImage;
	SideBar sideBar;

	CheckBox chooseCheckBox;

	/** 邀请加入群聊 */
	private void inviteToGroup(int gid, String uid) {
		// Sends the group id and a comma-separated uid list together with the current user's token
		// pair; the reply is handled in onResponse under INVITE_GROUP.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("gid", gid);
		params.put("uid", uid);
		String api = "Group/invite/";
		sendPostRequest(api, params, RequestType.INVITE_GROUP);
	}

	/** 聊天群组初始化 请求入口 */
	private void requestGroupChat(String userList, String displaynames) {
		Log.d("ChatSelectActivity", userList);
		// userList is a comma-separated uid list and displaynames a comma-separated name list;
		// they are joined with "|" as request data so onResponseWithData can split them back, e.g.
		// "12,34,7|Ann,Bo,Me" gives arg[0] "12,34,7" and arg[1] "Ann,Bo,Me".
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("user", userList);
		params.put("name", displaynames);
		params.put("auth", " ");
		String api = "http://xmpp.chathost.example/app/api/askcluster.json?";
		sendPostRequestWithData(api, params,
				RequestType.CHAT_GROUP_REQUEST, userList + "|" + displaynames);
	}

	private void bindListeners() {
		moreButton.setOnClickListener(ChatSelectActivity.this);
		returnButton.setOnClickListener(ChatSelectActivity.this);
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
		listView.setOnItemClickListener(new CardSelectItemClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
	}

	private void initViews() {
		chatHelper = new ImageLoader(this);
		chooseCheckBox = (CheckBox) findViewById(R.id.dianamic_chooseremai_item_chek);
		// The extras decide the payload kind, the selection mode and which origin screen the
		// picker serves.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getString("type");
			selectMode = bundle.getString("cbox");
			remark = bundle.getInt("remark");
			AppUtils.logDebug("ChatSelectActivity", "--remark--" + remark);
		}

		/** 传过来 的是就是纯文本消息 */
		if ("chat_text".equals(type)) {
			chatMsg = bundle.getString("chatMsg");
		} else if ("chat_image".equals(type)) {
			content = bundle.getString("content");
			image = bundle.getString("image");
			bigImage = bundle.getString("bigImage");
		}

		// Only multiple mode shows the strip that holds the selected members.
		if ("multiple".equals(selectMode)) {
			selectedLayout = (LinearLayout) findViewById(R.id.chat_show_selected);
			membersLayout = (LinearLayout) findViewById(R.id.chat_select_members);
			selectedLayout.setVisibility(View.VISIBLE);
		}

		if (remark == 1) {
			// For an existing group, fromUid holds the uid string passed in as usersUid;
			// loadMembers passes it to RenmaiCardDao.findCards.
			fromUid = bundle.getString("usersUid");
			// 群名称
			clusterName = bundle.getString("clusterName");
		}
		// 和单独聊天
		if (remark == 0) {
			fromUid = bundle.getString("fromUid");
			fromName = bundle.getString("fromName");
			// Only a positive parsed uid pre-selects the one-to-one partner.
			if (fromUid != null && StringUtils.parseInt(fromUid) > 0) {
				RenmaiCard card = new RenmaiCard();
				card.setUid(StringUtils.parseInt(fromUid));
				card.setUname(fromName);
				selectedCards.add(card);
			}
		}
		// initHeadView assigns titleView and moreButton, so it must run before their text is set.
		initHeadView();
		titleView.setText("选择联系人");
		moreButton.setText("确定");
		listView = (ListView) findViewById(R.id.rt_listview);
		searchEditText = (EditText) findViewById(R.id.mm_renmai_search);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		memberAdapter = new MemberSelectAdapter(this, displayedList, selectMode);
		// With a header view added, ListView item positions count the header, so list position 1
		// is the first card when remark is 4.
		if(remark == 4) {
			View groupListHopView = View.inflate(context, R.layout.chat_select_group, null);
			listView.addHeaderView(groupListHopView);
			groupListHopView.setOnClickListener(new GroupListOpenListener(this));
		}
		sideBar.bindListView(listView,  memberAdapter);
		// Reassigns returnButton by looking the same id up in the whole activity layout rather
		// than the head layout.
		returnButton = (Button) findViewById(R.id.renmai_my_return_btn);
		positionView = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position,null);
		positionView.setVisibility(View.INVISIBLE);
		// The floating letter overlay ignores touches and never takes focus, so the list
		// underneath keeps both.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,LayoutParams.TYPE_APPLICATION,LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);

		// The overlay stays attached to the window until onDestroy removes it.
		windowManager.addView(positionView, lp);
		sideBar.setTextView(positionView);
		listView.setAdapter(memberAdapter);
	}

	/** 提交选择 */
	private void submitSelection() {
		// Builds two comma-terminated strings, e.g. cards (12, Ann) and (34, Bo) give uids
		// "12,34," and displaynames "Ann,Bo,". The branches below are checked in order and the
		// first match wins.
		String uids = "";
		String displaynames = "";
		for (int t = 0; t < selectedCards.size(); t++) {
			uids = uids
					+ String.valueOf(((RenmaiCard) selectedCards.get(t))
							.getUid()) + ",";
			displaynames = displaynames
					+ ((RenmaiCard) selectedCards.get(t)).getUname() + ",";
		}
		/** 向群聊添加成员 */
		if (selectedCards.size() >= 1 && remark == 1) {
			AppUtils.showSmallProgress(context, "正在添加群成员...");
			String userList = displaynames.trim().substring(0,
					displaynames.trim().length() - 1);
			AppUtils.logDebug("ChatSelectActivity", "-之前的--" + uids);
			uids = uids.trim().substring(0, uids.trim().length() - 1);
			String message = "";
			// Each invited card is listed as name(uid), e.g. "Ann(12),Bo(34),", and the trailing
			// comma is cut before the text is wrapped.
			for (RenmaiCard card : (ArrayList<RenmaiCard>) selectedCards) {
				message += card.getUname() + "(" + card.getUid() + "),";
			}
			message = LoginUserHolder.currentUser.getUname() + " 邀请了 "
					+ message.trim().substring(0, message.trim().length() - 1)
					+ " 加入了群聊";
			AppUtils.logDebug("ChatSelectActivity", "--message--add" + message);
			NotifyXmlCodec xmlCodec = new NotifyXmlCodec();
			String xmlString = "";
			try {
				AppUtils.logDebug("ChatSelectActivity", "--xmlSting --"
						+ xmlString);
				// The notification text becomes XML, which sendClusterUpdate Base64-encodes; if
				// the conversion throws IOException, the update request is not sent.
				xmlString = xmlCodec.toNotifyDetailXml(message);
				AppUtils.logDebug("ChatSelectActivity", "--解析后--"
						+ xmlString.toString());
				
				sendClusterUpdate(
						getIntent().getExtras().getString("clusterId"), uids,
						userList, "add", xmlString);
			} catch (IOException e) {
				e.printStackTrace();
			}AppUtils.logDebug("ChatSelectActivity", "---1---");
		} else

		/** 建立群聊，选择的大于 一个时 */
		if (selectedCards.size() > 1 && remark == 0) {
			uids = uids + String.valueOf(LoginUserHolder.currentUser.getUid());
			AppUtils.logDebug("ChatSelectActivity", "--- tempcards.size()=1  usersUid---" + uids);
			requestGroupChat(uids, displaynames + LoginUserHolder.currentUser.getUname());
			AppUtils.showSmallProgress(this, "群正在创建中...");
			AppUtils.logDebug("ChatSelectActivity", "---2---");
		} else 
			

			/** 只选择了一个联系人时，进入单独聊天 */
			if (selectedCards.size() == 1 && remark == 0) {
				finish();
				Intent intent = new Intent(this, ChatMainActivity.class);
				intent.putExtra("fromUid",
						String.valueOf(((RenmaiCard) selectedCards.get(0)).getUid()));
				intent.putExtra("fromName",
						((RenmaiCard) selectedCards.get(0)).getUname());
				intent.putExtra("fromImage",
						((RenmaiCard) selectedCards.get(0)).getBigimg());
				intent.putExtra("remark", remark);//0
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				AppUtils.logDebug("ChatSelectActivity", "---3---");
			} else if (selectedCards.size() == 1 && remark == 1) {// 添加单一成员
				AppUtils.logDebug("ChatSelectActivity", "---4---");
				String userList = ((RenmaiCard) selectedCards.get(0)).getUname();
				String usersUid = String
						.valueOf(((RenmaiCard) selectedCards.get(0)).getUid());
				String message = LoginUserHolder.currentUser.getUname()
						+ " 邀请了  "
						+ ((RenmaiCard) selectedCards.get(0)).getUname()
						+ "("
						+ ((RenmaiCard) selectedCards.get(0)).getUid()
						+ ")"
						+ " " + "加入了群聊";
				AppUtils.logDebug("ChatSelectActivity", "--message- add "
						+ message);
				String xmlString = "";
				NotifyXmlCodec xmlcodec = new NotifyXmlCodec();
				try {
					xmlString = xmlcodec.toNotifyDetailXml(message);
				} catch (IOException e) {
					e.printStackTrace();
				}
				sendClusterUpdate(
						getIntent().getExtras().getString("clusterId"), usersUid,
						userList, "add", xmlString);
				finish();
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else if (selectedCards.size() >= 1 && type != null
					&& "group_invite".equals(type)) {
				/* 邀请加入群聊 */
				AppUtils.logDebug("ChatSelectActivity", "---5---");
				int gid = getIntent().getExtras().getInt("gId");
				String uid = uids.substring(0,uids.lastIndexOf(","));
				inviteToGroup(gid, uid);
				AppUtils.showSmallProgress(context, "正在发出邀请...");
			}else

			/** 建立群聊，选择的大于 一个时 */
			if (selectedCards.size() > 1 && remark == 4) {
				uids = uids + String.valueOf(LoginUserHolder.currentUser.getUid());
				AppUtils.logDebug("ChatSelectActivity", "--- tempcards.size()=1  usersUid---" + uids);
				requestGroupChat(uids, displaynames + LoginUserHolder.currentUser.getUname());
				AppUtils.showSmallProgress(this, "群正在创建中...");
				AppUtils.logDebug("ChatSelectActivity", "---7---");
			}else 
			
			
				
				/** 只选择了一个联系人时，进入单独聊天 'remark = 4' */
			if (selectedCards.size() == 1 && remark == 4) {
				AppUtils.logDebug("ChatSelectActivity", "---8---");
				AppUtils.logDebug("ChatSelectActivity", "---8---"+selectedCards.size()+"----"+((RenmaiCard) selectedCards.get(0)).getUname());
				finish();
				Intent intent = new Intent(this, ChatMainActivity.class);
				intent.putExtra("fromUid",
						String.valueOf(((RenmaiCard) selectedCards.get(0)).getUid()));
				intent.putExtra("fromName",
						((RenmaiCard) selectedCards.get(0)).getUname());
				intent.putExtra("fromImage",
						((RenmaiCard) selectedCards.get(0)).getBigimg());
				intent.putExtra("remark", 0);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else {
				AppUtils.logDebug("ChatSelectActivity", "---6---");
				finish();
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
		// Failures only dismiss the progress indicator; no message is shown.
		AppUtils.dismissSmallProgress();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(String response, RequestType requestType) {
		AppUtils.logDebug("ChatSelectActivity", "--人脉数据--" + response);
		// The parsed contact-sync map replaces cacheMap before message 0 is posted.
		if (RequestType.GET_LISTINFO_RENMAI_ALL == requestType) {
			cacheMap = RenmaiCardParser.parseContacts(response);
			handler.sendEmptyMessage(0);

		} else if (RequestType.INVITE_GROUP == requestType) {
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					String success = json.optString("success");
					// Success values "0" and "1" both forward the server's message text with code
					// 3; if the "message" key is missing, getString throws, the exception is
					// caught and nothing is posted.
					if ("0".equals(success) || "1".equals(success)) {
						Message msg = new Message();
						msg.obj = json.getString("message");
						msg.what = 3;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/** 聊天返回数据 直接初始化 聊天界面 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponseWithData(String response,
			RequestType requestType, Object requestData) {
		// requestData is the "uids|names" string built by requestGroupChat or sendClusterUpdate.
		String[] arg = requestData.toString().split("\\|");
		/** 请求聊天信息 ，创建群聊条 */
		if (RequestType.CHAT_GROUP_REQUEST == requestType && response != null) {
			try {
				Conversation conversation = new Conversation();
				JSONObject json = new JSONObject(response);
				String result = json.optString("result");
				// A result of "0" means the group was created; the conversation records the
				// cluster id, creator, member uids and names, and is passed to
				// ChatService.findConversation before code 4 is posted.
				if ("0".equals(result)) {
					conversation.setClusterid(json.optString("id"));
					conversation.setCreateid(json.optString("createuid"));
					conversation.setToUid(String.valueOf(LoginUserHolder.currentUser.getUid()));
					conversation.setFromUid(arg[0]);
					conversation.setFromName(arg[1]);
					conversation.setClusterName(json.optString("name"));
					conversation.setDate(StringUtils.currentDate());
					conversation.setReMark(1);
					conversation.setNotice(true);
					conversation.setJsonStr(response);
					ChatService.findConversation(context, conversation);
					Message msg = new Message();
					msg.obj = conversation;
					msg.what = 4;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		/** 群聊天  更新返回 直接初始化 聊天界面*/
		if (RequestType.CHAT_GROUP_UPDATE == requestType && response != null) {
			try {
				JSONObject json = new JSONObject(response);
				String result = json.getString("result");
				// An update counts only when result is "0" and data is present; getString throws
				// when "result" or "id" is missing, and the catch then skips the refresh.
				if ("0".equals(result) && !json.isNull("data")) {
					String uId = String.valueOf(LoginUserHolder.currentUser.getUid());
					// The conversation is built for the current user and the returned cluster id,
					// then refreshed in storage before code 6 is posted.
					Conversation conversation = ChatService
							.createConversation(context, uId, "", json.getString("id"), 1);
					conversation.setClusterid(json.optString("id"));
					conversation.setCreateid(json.optString("createuid"));
					conversation.setClusterName(json.optString("name"));
					conversation.setJsonStr(response);
					// 添加，更新群聊条。
					ChatService.refreshConversation(context, conversation);
					Message message = new Message();
					message.what = 6;
					message.obj = conversation;
					handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** 群聊 更新 参数 */
	protected void sendClusterUpdate(String clusterId, String user,
			String name, String updateType, String extend) {
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", clusterId);
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("fromname", LoginUserHolder.currentUser.getUname());
		params.put("message", "notify");
		params.put("user", user);
		params.put("name", name);
		params.put("updatetype", updateType);
		params.put("clustername", clusterName);
		params.put("type", "update");
		// A non-empty extend is encoded from the string's bytes in the platform default charset;
		// Base64.DEFAULT inserts line breaks every 76 output characters.
		if(null!=extend&&!"".equals(extend)) {
			params.put("extend", Base64.encodeToString(extend.getBytes(),Base64.DEFAULT));		
		} else {
			params.put("extend", "");
		}
		params.put("auth", " ");
		String api = "http://xmpp.chathost.example/app/api/sendclusterchat.json?";
		// Request data follows the same "user|name" shape that onResponseWithData splits.
		sendPostRequestWithData(api, params, RequestType.CHAT_GROUP_UPDATE,
				user + "|" + name);
	}

	@Override
	public void showDialog() {
		displayedList.clear();
		displayedList.addAll(allMembers);
		memberAdapter.notifyDataSetChanged();
	}

	private View.OnTouchListener touchListener = new ClearTextTouchListener(
			this);

	public void initProgressDialog() {
		// Needs searchEditText, which initViews assigns. A view holds only one touch listener, so
		// the second setOnTouchListener replaces touchListener; text watchers accumulate, so both
		// watchers stay active.
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.setOnTouchListener(touchListener);

		Resources res = getResources();
		clearDrawable = res.getDrawable(R.drawable.search_clear);
		searchIconDrawable = res.getDrawable(R.drawable.search_bar_icon_normal);
		searchEditText.setOnTouchListener(new SelectClearTouchListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	public void loadData() {
		// Local cards are shown first, then a sync request asks the server for changes since the
		// stored time.
		loadMembers();
		requestContacts();
	}

	public void loadMembers() {
		allMembers = RenmaiCardDao.findCards(context, "member",
				fromUid == null ? "" : fromUid);
		// An empty store shows a loading indicator; finding cards dismisses it, and if nothing is
		// displayed afterwards the indicator is dismissed and a toast asks the user to add
		// contacts.
		if (allMembers.size() == 0) {
			AppUtils.showSmallProgress(context, "数据加载中...");
		}
		if ((allMembers != null) && (allMembers.size() > 0)) {
			displayedList.clear();
			displayedList.addAll(allMembers);
			memberAdapter.notifyDataSetChanged();
			AppUtils.dismissSmallProgress();
		}
		if (displayedList.size() == 0) {
			AppUtils.dismissSmallProgress();
			Toast.makeText(context, "暂无数据请添加人脉", Toast.LENGTH_SHORT).show();
		}
	}

	public void saveAndRefresh() {
		if (cacheMap != null) {
			if (cacheMap.get("addupdate") != null) {
				// "addupdate" entries go through saveCards and "del" entries through insertCards.
				// The current time in milliseconds is stored as the next lastTime before the list
				// is reloaded.
				RenmaiCardDao.saveCards(context,
						(List) cacheMap.get("addupdate"));
			}
			if (cacheMap.get("del") != null) {
				RenmaiCardDao.insertCards(context, (List) cacheMap.get("del"));
			}
			userPrefs.setDate(System.currentTimeMillis() + "");
			loadMembers();
		}
	}

	public void requestContacts() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		// lastTime is the timestamp saveAndRefresh stored after the previous sync.
		params.put("lastTime", userPrefs.getDate());
		String api = "Card/getContactList/";
		sendGetRequest(api, params, RequestType.GET_LISTINFO_RENMAI_ALL);
	}

	@Override
	public void initHeadView() {
		headLayout = (RelativeLayout) findViewById(R.id.common_head);
		if (headLayout != null) {
			titleView = (TextView) headLayout.findViewById(R.id.title);
			returnButton = (Button) headLayout.findViewById(R.id.renmai_my_return_btn);
			moreButton = (Button) headLayout.findViewById(R.id.renmai_my_more_btn);
			// The confirm button stays hidden unless the picker is in multiple mode.
			moreButton.setVisibility(View.GONE);
			if("multiple".equals(selectMode)){
				moreButton = (Button) headLayout.findViewById(R.id.renmai_my_more_btn);
				moreButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			// Return hides the keyboard, clears RenmaiApp.hasChatCard and closes the screen with a
			// slide-out animation.
			inputMethodManager.hideSoftInputFromWindow(
					searchEditText.getWindowToken(), 0);
			RenmaiApp.hasChatCard = false;
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.renmai_my_more_btn:
			// The selection is submitted only while a network is available; otherwise a toast is
			// shown.
			if (AppUtils.isNetworkAvailable(context)) {
				submitSelection();
			} else {
				Toast.makeText(context, "请查看网络设置...",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_choice_member);
		// userPrefs must exist before loadData, because requestContacts reads the stored date.
		userPrefs = new PreferenceUtil(context, "renmai_user_infos");
		initViews();
		bindListeners();
		loadData();
		initProgressDialog();
	}

	@Override
	protected void onDestroy() {
		// Removes the overlay added in initViews; the WindowManager gives an error if the view is
		// not attached.
		windowManager.removeView(positionView);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; any other key returns false without calling super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Receives message codes 0, 3, 4 and 6 from the response callbacks above.
	 */
	public Handler handler = new SelectActivityHandler(this);

}
