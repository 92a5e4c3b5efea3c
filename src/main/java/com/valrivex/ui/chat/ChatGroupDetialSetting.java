/*
 * Group chat settings screen. onCreate reads the remark, clusterId and clusterName extras before
 * initViews, so the conversation lookup uses them. The notice switch starts from that
 * conversation's setting and keeps it as its tag for GroupNoticeSwitchListener. Clicks lead back,
 * to ChatSelectWallpaper, or to a confirm dialog that clears the history. A SAVE_GROUP_INFO
 * response is parsed against recent card ids into changes, and handler17 is signalled;
 * initProgressDialog then stores those changes and updates the saved card time.
 */
package com.valrivex.ui.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.parser.RenmaiCardParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.SlipSwitch;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 群聊详情设置
 */
public class ChatGroupDetialSetting extends BaseActivity implements View.OnClickListener{
	private RelativeLayout wallpaperLayout;
	private Button backButton3;
	/**
	 * Holds the most recently initialised screen; initViews sets it.
	 */
	public static ChatGroupDetialSetting instance = null;
	private Context context2;
	private RelativeLayout clearHistoryLayout;
	private int remark;
	private String clusterId = ""; // 群聊id
	private String clusterName = "";
	
	SlipSwitch noticeSwitch; // 新消息提醒开关
	
	/**
	 * The what value sent to handler17 after card changes are parsed.
	 */
	private int refreshWhat = 0; // Handler 消息 what
	private List cardIds = new ArrayList(); // 名片 id 集合
	/**
	 * Filled by RenmaiCardParser.parseCardSync; keys "addupdate" and "del" are read in
	 * initProgressDialog.
	 */
	private Map changes = new HashMap(); // 服务器返回的名片变动
	
	private Handler handler17 = new GroupDetailHandler(this); // 更新
	
	PreferenceUtil preferences;
	
	// 初始化一些数据
	private void initViews() {
		instance = this;
		this.wallpaperLayout = (RelativeLayout) findViewById(R.id.chat_wallpaper_setting); //更换壁纸
		this.backButton3 = (Button) findViewById(R.id.chat_group_back); // 返回按钮  设置群聊  左上角
		this.clearHistoryLayout = (RelativeLayout) findViewById(R.id.clear_chat_history); // 清空聊天历史按钮

		// Looked up with the current uid, clusterId and remark; it may be null, which is handled
		// below.
		Conversation conversation = ChatService.createConversation(this, String.valueOf(LoginUserHolder.currentUser.getUid()), null, this.clusterId,this.remark); 
		// 新消息提醒
		this.noticeSwitch = (SlipSwitch) findViewById(R.id.chat_news_notice);
		this.noticeSwitch.loadBitmaps(R.drawable.chat_setting_on, R.drawable.chat_setting_of, R.drawable.chat_setting_switch);
		
		// 没有会话时默认开启提醒
		boolean isNotice = true;
		if (conversation != null) {
			isNotice = conversation.isNotice();
		}
		this.noticeSwitch.setSwitchState(isNotice); 
		// The tag lets the switch listener reach the conversation it toggles.
		this.noticeSwitch.setTag(conversation);
		this.noticeSwitch.setSlipSwitchListener(new GroupNoticeSwitchListener(this)); // 滑动之后要执行的 监听器
	}
	
	private void bindListeners() {
		// Bind all listeners
		this.wallpaperLayout.setOnClickListener(this);
		this.backButton3.setOnClickListener(this);
		this.clearHistoryLayout.setOnClickListener(this);
	}

	@Override
	public void onError(int requestCode, RequestType type) {
	}
	
	 // 删除聊天历史
	public void showClearHistoryDialog(Context context, String clusterId){
    	
		// Only the positive button acts, through ChatGroupClearListener with this clusterId; the
		// negative button just closes the dialog.
		new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher)
        .setTitle(R.string.app_name).setMessage("确定要清空聊天记录吗？")
        .setPositiveButton(R.string.is_positive,new ChatGroupClearListener(this,clusterId))
        .setNegativeButton(R.string.is_negative,null).show();
	}

	@Override
	public void onResponse(String jsonString, RequestType type) {
		
		AppUtils.logDebug("ChatGroupDetialSetting", "---groupInfo---"+jsonString);
		// 群组信息更新之后回调
		if(type == RequestType.SAVE_GROUP_INFO && jsonString != null){
			// The ids of recent cards form the baseline that parseCardSync compares against the
			// server reply.
			List list = RenmaiCardDao.getRecentCards(context2, 1);
			cardIds.clear();
				for (int i = 0; i < list.size(); i++) {
					cardIds.add(Integer.valueOf(((RenmaiCard) list.get(i)).getId()));
				}
				AppUtils.logDebug("ChatGroupDetialSetting", "----jsonStr-----"+jsonString);
				changes = RenmaiCardParser.parseCardSync(cardIds, jsonString);
				// Processing continues on handler17 through GroupDetailHandler rather than inside
				// this callback.
				handler17.sendEmptyMessage(refreshWhat);
		}

	}

	// 保存服务器返回的名片变动
	public void initProgressDialog() {
		// Does nothing when parsing produced no map.
		if (changes == null) {
			return;
		}

		// 保存群下的联动名片
		if(changes.get("addupdate") != null){
			// Each non-null list is written through RenmaiCardDao, and the stored date is set to
			// the current time in milliseconds as a string.
			RenmaiCardDao.saveCards(context2,  (List) changes.get("addupdate"));
			String date = System.currentTimeMillis() + "";
			preferences.setDate(date); // 更新名片时间
		}

		// 处理已删除的名片
		if(changes.get("del") != null){
			// The "del" list goes to insertCards, followed by the same date update.
			RenmaiCardDao.insertCards(context2,(List) changes.get("del"));
			String date = System.currentTimeMillis() + "";
			preferences.setDate(date);// 更新名片时间
		}
	}

	// 处理控件点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_group_back: // 返回按钮
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.chat_wallpaper_setting:
			Intent wallIntent = new Intent(ChatGroupDetialSetting.this,ChatSelectWallpaper.class);
			// Passes the same remark and clusterId this screen received.
			wallIntent.putExtra("remark", this.remark);
			wallIntent.putExtra("clusterId", this.clusterId);
			this.startActivity(wallIntent);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.clear_chat_history:		
			showClearHistoryDialog(ChatGroupDetialSetting.this,this.clusterId);
			break;
					
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context2 = this;
		this.preferences = new PreferenceUtil(this.context2, "renmai_user_infos");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt yields 0 when the extra is missing, and that 0 is then passed to
			// createConversation.
			this.remark = bundle.getInt("remark");
			this.clusterId = bundle.getString("clusterId");
			this.clusterName = bundle.getString("clusterName");
		}
		
		setContentView(R.layout.chat_group_setting);

		// 界面创建时，初始化相应的变量 
		initViews();

		// 绑定监听器
		bindListeners();
	}

	// 快捷键 功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 处理键盘返回功能
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}

		return super.onKeyDown(keyCode, event);
	}
}
