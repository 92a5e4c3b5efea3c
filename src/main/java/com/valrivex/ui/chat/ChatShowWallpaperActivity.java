/*
 * Previews a chosen wallpaper image and saves it to a conversation when the user confirms.
 * onCreate reads the image path and the mode from the intent and looks up the conversation: a
 * one-to-one chat by fromUid for remark 0, or a group by clusterId for remark 1. initViews then
 * shows the image scaled to the screen. Confirming stores the path as the conversation's wallpaper
 * URL, saves it through ChatService, and closes the screens that led here through their static
 * instance fields before closing itself.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.utils.ScaleMode;
import com.valrivex.utils.StorageUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ChatShowWallpaperActivity extends Activity implements View.OnClickListener {

	private int screenHeight;
	private int screenWidth;
	private Button backButton;
	private LinearLayout sureLayout;
	private ImageView wallpaperView;
	private Bundle extras;
	private String selectedPath;
	private String fromUid;
	private Context context;
	private int remarkType;
	private Conversation conversation = null;

	/**
	 * The screen size comes from the default display in pixels and is converted to dp, so the
	 * decode and scale targets are given in dp.
	 */
	private void initViews() {
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		sureLayout = (LinearLayout) findViewById(R.id.chat_btn_sure);
		backButton = (Button) findViewById(R.id.chat_back);
		wallpaperView = (ImageView) findViewById(R.id.chat_iv_showWallpaper);
		FileInputStream fileInputStream = null;
		Bitmap bitmap = null;
		if (selectedPath != null) {
			try {
				fileInputStream = new FileInputStream(selectedPath);
				// The image is decoded by path at a reduced sample size toward the target size and
				// then scaled in CROP mode to fill it.
				Bitmap bmp = StorageUtils.decodeSampledBitmap(selectedPath, DensityUtils.px2dip(context, screenWidth), DensityUtils.px2dip(context, screenHeight),
						ScaleMode.CROP);
				bitmap = StorageUtils.scaleBitmap(bmp, DensityUtils.px2dip(context, screenWidth), DensityUtils.px2dip(context, screenHeight), ScaleMode.CROP);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// bitmap stays null when no path was passed or the file could not be opened, which leaves
		// the view empty.
		wallpaperView.setImageBitmap(bitmap);
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		sureLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_back:
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.chat_btn_sure:
			if (remarkType == 0) {
				AppUtils.logDebug("ChatShowWallpaperActivity", "--selectedPath remark == 0--" + selectedPath + remarkType);
				// Mode 0 saves only when a conversation was found, then closes the chat settings
				// and picker screens.
				if (conversation != null) {
					conversation.setWallPaperUrl(selectedPath);
					ChatService.saveConversation(context, conversation);
				}
				ChatSettingsActivity.instance.finish();
				ChatSelectWallpaper.instance.finish();
			}
			if (remarkType == 1) {
				AppUtils.logDebug("ChatShowWallpaperActivity", "-onClick-selectedPath--" + selectedPath + remarkType);
				conversation.setWallPaperUrl(selectedPath);
				// Mode 1 closes the picker and the group detail settings screen and then saves the
				// conversation.
				ChatSelectWallpaper.instance.finish();
				ChatGroupDetialSetting.instance.finish();
				if (conversation != null) {
					conversation.setWallPaperUrl(selectedPath);
					ChatService.saveConversation(context, conversation);
				}

			}
			// Every mode ends by closing this preview, and any mode other than 0 or 1 closes it
			// without saving.
			finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_show_wallpaper);
		context = this;
		// Missing extras leave selectedPath and conversation null, so the preview is empty and
		// confirming saves nothing.
		extras = getIntent().getExtras();
		if (extras != null) {
			selectedPath = extras.getString("selectedPath");
			remarkType = extras.getInt("remark");
			if (remarkType == 0) {
				fromUid = extras.getString("fromUid");
				AppUtils.logDebug("ChatShowWallpaperActivity", "---onCreate fromUid --" + fromUid);
				// The last argument reuses remarkType as the conversation type, so 0 asks for the
				// one-to-one kind.
				conversation = ChatService.createConversation(this, String.valueOf(LoginUserHolder.getCurrentUser().getUid()), fromUid, null, remarkType);
			} else if (remarkType == 1) {
				String clusterId = extras.getString("clusterId");
				AppUtils.logDebug("ChatShowWallpaperActivity", "----onCreate clusterId------>" + clusterId);
				conversation = ChatService.createConversation(this, String.valueOf(LoginUserHolder.currentUser.getUid()), null, clusterId,
						remarkType);
			}

		}
		initViews();
		setListeners();

	}

	/**
	 * Only the first back-press event closes the preview; all other keys return false and are left
	 * unhandled.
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
