/*
 * Shows the signed-in user's chat conversations from the local database, with an empty placeholder
 * and a long-press menu for each item. onCreate binds the views and then loads the list. onResume
 * and incoming broadcasts reload it. reloadList and initProgressDialog refill the shared
 * conversations list in place, so the existing adapter only needs notifyDataSetChanged. Group
 * conversations with reMark 2 and no image trigger a server request through requestGroupId. A
 * result code of 1 coming back from the more screen shows a mode popup and schedules refreshTask
 * 1.5 seconds later.
 */
package com.valrivex.ui.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.adapter.ConversationAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 聊天会话消息列表
 */
public class ChatConversationActivity extends BaseActivity{

	private ListView chatItemList;
	private TextView chatTopNum;
	private LinearLayout emptyLayout;

	
	private ConversationAdapter conversationAdapter;
	
	PreferenceUtil preferences;
	private ImageView modeSwitchImage; // 底部模式图片
	private LinearLayout moreButton2; // 更多按钮
	 LinearLayout popupLayout; // 模式切换 popup 布局对象
	private ImageView modeImage; // 模式切换 popup 图片
	private TextView modeText; // 文字
	private	Handler handler16 =new Handler(); // 1.5秒后执行 refreshTask
	/**
	 * The list the adapter displays. loadConversations replaces this reference and builds a new
	 * adapter, while reloadList and initProgressDialog clear and refill the same object.
	 */
	List<Conversation> conversations = new ArrayList(); // 聊天会话集合
	/**
	 * Scratch list that is reassigned on every reload and then copied into conversations with
	 * addAll, so clearing it never empties the displayed list.
	 */
	private List loadedConversations = new ArrayList(); // 重新载入的 会话集合
	
	Handler messageHandler = new ConversationHandler(this);

	// 刷新会话集合
	final void loadConversations() {
		// Logs the size of the previous list, before it is replaced below.
		AppUtils.logDebug("ChatConversationActivity", "---"+conversations.size());
		// The reference changes here, so the adapter created earlier no longer points at this
		// list; that is why a new adapter is built at the end.
		conversations = ChatService.getConversations(this, LoginUserHolder.currentUser.getUid()); // 从本地数据库获取聊天会话数据
		
		if (conversations.size() == 0)
			emptyLayout.setVisibility(View.VISIBLE);
		else
			emptyLayout.setVisibility(View.GONE);
		for (int i = 0; i < conversations.size(); i++) {
			Conversation conversation = (Conversation) this.conversations.get(i);
			
			// A group conversation (reMark 2) with no image sends one request per conversation,
			// and each reload repeats the request until an image is stored.
			if (conversation != null && conversation.getReMark() == 2) {
				if (conversation.getFromImage() == null || "".equals(conversation.getFromImage())) {
					AppUtils.logDebug("ChatConversationActivity", "--conversation-"+conversation.getClusterid());
					this.requestGroupId(conversation); // 更新群组的头像
				}
			}
		}

		// 更新消息总数
		chatTopNum.setText("会话（"+conversations.size()+"）");
		
		// Needed because conversations now refers to a new list object; later reloads rely on this
		// adapter existing.
		conversationAdapter = new ConversationAdapter(this, this.conversations);
		chatItemList.setAdapter(conversationAdapter);
	}
	
	
	
	// 绑定监听器和初始化视图对象
	private void initViews() {
		preferences = new PreferenceUtil(this, "renmai_user_infos");  // xml 文件
		
		emptyLayout = (LinearLayout) this.findViewById(R.id.chat_list_nomsg); // 空会话加载界面
		chatItemList = (ListView) this.findViewById(R.id.chat_item_list); // 会话集合列表
		chatTopNum = (TextView) this.findViewById(R.id.chat_top_num); // 顶部
		modeSwitchImage = (ImageView) findViewById(R.id.ttms_or_ysqms); // 底部模式图片
		moreButton2 = (LinearLayout) this.findViewById(R.id.chat_more_btn); // 更多按钮
		
		// The bottom mode image is visible only in earpiece mode, when the speaker preference is
		// false.
		final boolean isSpeaker = preferences.getSpeaker();
		if (isSpeaker) modeSwitchImage.setVisibility(View.GONE);
		else modeSwitchImage.setVisibility(View.VISIBLE);
		
		moreButton2.setOnClickListener(new ConversationMoreClickListener(this));
		
		// 长按列表中的元素
		chatItemList.setOnItemLongClickListener(new ConversationLongClickListener(this));
		
		// 点击列表中的某一个元素
		chatItemList.setOnItemClickListener(new ConversationItemClickListener(this));
	}
	
	
	// 显示 聊天模式
	private void showModePopup() {
		
		/* popup 布局 ( 底部 模式选择 ) */
		popupLayout = (LinearLayout) findViewById(R.id.rcChat_popup);
		
		/* 显示某一种 模式图片 （听筒 或 扬声器） */
		modeImage = (ImageView) popupLayout.findViewById(R.id.image_ttorysq);
		modeText = (TextView) popupLayout.findViewById(R.id.text_ttorysq);
		popupLayout.setVisibility(View.VISIBLE);
		
		final boolean isSpeaker = preferences.getSpeaker();
		if (isSpeaker) {
			modeText.setText("当前为扬声器模式");
			modeSwitchImage.setVisibility(View.GONE);
			modeImage.setImageResource(R.drawable.ysq );
		} else {
			modeText.setText("当前为听筒模式");
			modeSwitchImage.setVisibility(View.VISIBLE);
			modeImage.setImageResource(R.drawable.tingtong );
		}
		
		// 1.5s 后执行 refreshTask，先移除尚未执行的
		handler16.removeCallbacks(refreshTask);
		// Together with the removal above, this keeps at most one pending run, 1500 ms after the
		// latest popup.
		handler16.postDelayed(refreshTask, 1500);  
	}

	/**
	 * TimerTask implements Runnable, so it is posted to handler16 and runs on the main thread
	 * instead of a Timer thread.
	 */
	TimerTask refreshTask = new HideViewTask(this) ;
	
	@Override
	public void onError(int requestCode, RequestType type) {}

	
	@Override
	protected void onReceiveBroadcast(Intent intent) {
		super.onReceiveBroadcast(intent);
		// A "conversation" broadcast rebuilds the list and re-runs initViews, which rebinds the
		// listeners and re-reads the speaker preference.
		if (intent.getStringExtra("type").equals("conversation")) {
			loadConversations();
			initViews();
		}
		if(intent.getStringExtra("type").equals("ChangeAvart")){ // 修改名称和头像后更新聊天会话界面
			String UID = intent.getExtras().getString("uid");
			// Depends on conversationAdapter, which onCreate has already created through
			// loadConversations.
			conversationAdapter.loadAvatar(UID);
			conversationAdapter.notifyDataSetChanged();
			AppUtils.logDebug("ChatConversationActivity","-- UID--"+UID);
		}
	}
	

	// 为会话列表中的某一项 创建一个弹出菜单
	public void showConversationMenu(AdapterView parent, int position, int id) {
		// position indexes conversations, the same list the adapter shows.
		Conversation conversation = (Conversation)conversations.get(position);
		// 弹出框的标题
		String title = "";
		// Title choice: a cluster name containing "cluster_", such as "cluster_12", becomes "群聊";
		// a name like "Team" is used as is; with no cluster name, fromName is used, or "聊天消息" when
		// fromName is empty.
		if(conversation.getClusterName() != null && !"".equals(conversation.getClusterName())){
			if(conversation.getClusterName().contains("cluster_")){
				title = "群聊";
			}else{
				title = conversation.getClusterName();
			}
		}else{
			if(conversation.getFromName() == null || "".equals(conversation.getFromName())){
				title = "聊天消息";
			}else{
				title = conversation.getFromName();
			}
		}
		
		// A null identity offers the pin item together with ConversationMenuOnListener; otherwise
		// the menu offers unpinning with ConversationMenuOffListener.
		if(conversation.getIdentity() == null){
			// 弹出的列表中的元素
			String[] itemList = new String[] {"删除该聊天","聊天置顶"};
			AlertDialog.Builder alert = StringUtils.showListDialog(this, itemList, null, new ConversationMenuOnListener(this, position)); // 置顶
			
			alert.setTitle(title);
			alert.show();
		}else{
			// 弹出的列表中的元素
			String[] itemList = new String[] {"删除该聊天","取消置顶"};
			AlertDialog.Builder alert = StringUtils.showListDialog(this, itemList, null, new ConversationMenuOffListener(this, position)); // 不置顶
			
			alert.setTitle(title);
			alert.show();
		}
	}

	// 根据 clusterid 获取群聊 gid
	public void requestGroupId(Conversation conversation) {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("clusterid", conversation.getClusterid());
		
		String url = "Group/getGidByCluster/";
		// The reply goes to ConversationInfoCallback, which carries this conversation; the empty
		// onResponse below does not handle it.
		RequestDispatcher.submitRequest(url, params, "GET", RequestType.GETGID, new ConversationInfoCallback(this, conversation));
	}

	@Override
	public void onResponse(String jsonString, RequestType type) {
	}

	// 重新载入会话列表
	public void initProgressDialog() {
		// Unlike reloadList, an empty result here leaves the current list and the empty
		// placeholder unchanged.
		loadedConversations = ChatService.getConversations(this, LoginUserHolder.currentUser.getUid()); // 从本地数据库获取 会话列表
				
		Conversation conversation;
		for (int i = 0; i < loadedConversations.size(); i++) {
			conversation = (Conversation) loadedConversations.get(i);
			
			if (conversation.getReMark() == 2) {
				if (conversation.getFromImage() == null || "".equals(conversation.getFromImage())) {
					this.requestGroupId(conversation);
				}
			}
		}
		
		// 如果 从本地数据库拿到了 信息， 使用新数据
		if (loadedConversations != null && loadedConversations.size() > 0) {
			emptyLayout.setVisibility(View.GONE);

			conversations.clear();
			conversations.addAll(loadedConversations);
		}
		
		// Requires conversationAdapter, which loadConversations creates.
		conversationAdapter.notifyDataSetChanged();
	}
	
	public void reloadList() {
		loadedConversations.clear();
		loadedConversations = ChatService.getConversations(this, LoginUserHolder.currentUser.getUid());
		// A non-empty result replaces the contents of conversations; an empty or null result shows
		// the placeholder and empties the list.
		if (loadedConversations != null && loadedConversations.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			
			conversations.clear();
			conversations.addAll(loadedConversations);
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
			
			conversations.clear();
		}
		
		conversationAdapter.notifyDataSetChanged(); // Listview  数据更新步骤
	}

	// 来自 更多 的 会话模式切换
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on resultCode rather than requestCode; a result of 1 from ChatActivityMore
		// shows the mode popup.
		switch (resultCode) {
		case 1: // 来自 更多 的 会话模式切换  
			showModePopup(); // 显示 聊天模式 弹出框
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_list);
		registerBroadcast();
		initViews();
		loadConversations();
	}
	
	// 快捷键功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on ACTION_DOWN and still passes the event to super afterwards. The menu key
		// opens ChatActivityMore with request code 1.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN: {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: // 返回键
				finish();
				this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
			case KeyEvent.KEYCODE_MENU: // 菜单键
				Intent intent = new Intent(this, ChatActivityMore.class);
				intent.putExtra("pop", "chat_start");
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
				break;
			}
			break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs right after onCreate on first launch as well, and picks up database changes when
		// the user returns from another screen.
		reloadList();
	}
}
