/*
 * Settings screen for a one-to-one chat, opened with the partner's fromUid, fromName and fromImage
 * as extras. initViews loads the stored conversation between the current user and that partner and
 * uses it to preset the to-top and new-message switches. Changes to those switches go to
 * IdentityToggleListener and NoticeToggleListener. Clicks open the wallpaper picker in mode 0,
 * open the multi-select member picker, or show a confirmation dialog whose positive button hands
 * the partner uid to ChatSettingsClickListener.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.view.SlipSwitch;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.StringUtils;

public class ChatSettingsActivity extends Activity implements View.OnClickListener {

	private Button backButton;
	private RelativeLayout wallpaperLayout;
	private RelativeLayout clearHistoryLayout;
	SlipSwitch toTopSwitch;
	private SlipSwitch newNoticeSwitch;
	private String fromUid;
	/**
	 * Set in initViews; ChatShowWallpaperActivity finishes this screen through it after a mode 0
	 * wallpaper is saved.
	 */
	public static ChatSettingsActivity instance = null;
	private ImageLoader imageLoader;
	private boolean roundAvatar;
	private ImageView avatarView;
	private TextView nameView;
	private String fromImage;
	private String fromName;
	private ImageView addMemberView;
	PreferenceUtil userPrefs;

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		wallpaperLayout.setOnClickListener(this);
		clearHistoryLayout.setOnClickListener(this);
	}

	/**
	 * Both branches call displayImage and differ only in the boolean passed as its last argument,
	 * which follows roundAvatar.
	 */
	private void loadAvatar(ImageView avatarView, String avatarUri) {
		if (!roundAvatar) {
			imageLoader.displayImage(avatarUri,avatarView,false);
		} else {
			imageLoader.displayImage(avatarUri,avatarView,true);
		}
	}

	private void initViews() {
		instance = this;
		userPrefs = new PreferenceUtil(instance, "renmai_user_infos");
		imageLoader = new ImageLoader(instance);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromUid = extras.getString("fromUid");
			fromName = extras.getString("fromName");
			fromImage = extras.getString("fromImage");
		}
		// Type 0 looks up the one-to-one conversation between the current user and fromUid. The
		// result may be null, and the switch setup below handles that case.
		Conversation conversation = ChatService.createConversation(instance, String.valueOf(LoginUserHolder.currentUser.getUid()), fromUid,
				null, 0);
		avatarView = (ImageView) findViewById(R.id.image_fromImage);
		nameView = (TextView) findViewById(R.id.text_fromName);
		// With no avatar path, the default image is set as the background, and the loader is still
		// called with the empty value.
		if (StringUtils.length(fromImage) == 0) {
			avatarView.setBackgroundResource(R.drawable.default_avatar);
		}
		AppUtils.logDebug("ChatSettingsActivity", "ChatSettingActivity------->" + fromImage);
		loadAvatar(avatarView, fromImage);
		nameView.setText(fromName);
		backButton = (Button) findViewById(R.id.chat_back);
		wallpaperLayout = (RelativeLayout) findViewById(R.id.chat_wallpaper_setting);
		clearHistoryLayout = (RelativeLayout) findViewById(R.id.chat_clear_over);
		toTopSwitch = (SlipSwitch) findViewById(R.id.chat_to_top);
		// 导入图片
		toTopSwitch.loadBitmaps(R.drawable.chat_setting_on, R.drawable.chat_setting_of, R.drawable.chat_setting_switch);
		newNoticeSwitch = (SlipSwitch) findViewById(R.id.chat_new_notice);
		newNoticeSwitch.loadBitmaps(R.drawable.chat_setting_on, R.drawable.chat_setting_of, R.drawable.chat_setting_switch);
		// The to-top switch is on only when the conversation has an identity. Without a stored
		// conversation, the to-top switch starts off and new-message notices start on.
		if (conversation != null) {
			toTopSwitch.setSwitchState(conversation.getIdentity() != null);
			newNoticeSwitch.setSwitchState(conversation.isNotice());
		} else {
			toTopSwitch.setSwitchState(false);
			newNoticeSwitch.setSwitchState(true);
		}
		// The conversation, which may be null, is attached to the switch as its tag.
		toTopSwitch.setTag(conversation);
		toTopSwitch.setSlipSwitchListener(new IdentityToggleListener(this));
		newNoticeSwitch.setSlipSwitchListener(new NoticeToggleListener(this));
		addMemberView = (ImageView) findViewById(R.id.chat_add_member);
		addMemberView.setOnClickListener(this);
	}

	/**
	 * The positive button hands this activity and the partner uid to ChatSettingsClickListener,
	 * while the negative button only closes the dialog.
	 */
	public void showClearHistoryDialog(Context context, String fromUid) {
		new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage("确定要清空聊天记录吗？")
				.setPositiveButton(R.string.is_positive, new ChatSettingsClickListener(this, fromUid)).setNegativeButton(R.string.is_negative, null)
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_back:
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.chat_wallpaper_setting:
			// Mode 0 tells the wallpaper picker to key the chosen wallpaper by fromUid.
			Intent intent = new Intent(this, ChatSelectWallpaper.class);
			AppUtils.logDebug("ChatSettingsActivity", "---fromUid---" + fromUid);
			intent.putExtra("fromUid", fromUid);
			intent.putExtra("remark", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.chat_add_member:
			// Opens the member picker in multiple-choice mode, seeded with the current partner's
			// uid and name.
			Intent addMemberIntent = new Intent(this, ChatSelectActivity.class);
			addMemberIntent.putExtra("type", "");
			addMemberIntent.putExtra("cbox", "multiple");
			addMemberIntent.putExtra("remark", 0);
			addMemberIntent.putExtra("fromUid", fromUid);
			addMemberIntent.putExtra("fromName", fromName);
			this.startActivity(addMemberIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.chat_clear_over:
			showClearHistoryDialog(instance, fromUid);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_info);
		initViews();
		bindClickListeners();

	}

	/**
	 * Only the first back-press event closes the screen. Repeats and all other keys return false,
	 * so they are not consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

}
