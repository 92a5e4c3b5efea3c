/*
 * Lets the user pick one of three wallpaper images, wallpaper1.png, wallpaper2.jpg and
 * wallpaper3.jpg, kept in the directory given by StorageUtils.getWallpaperDir. Each is shown as a
 * reduced thumbnail, with a tick on the current choice. onCreate reads the "remark" extra to
 * decide where the choice is stored: on a conversation built from fromUid when remark is 0 or from
 * clusterId when it is 1, or otherwise only in the preference store. A tap stores the path in
 * preferences, saves it on the Conversation through ChatService when there is one, and then
 * finishes this screen and earlier settings screens through their static instance fields.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.StorageUtils;

import java.io.FileInputStream;

/**
 * @Description: （选择聊天背景）
 */
public class ChatChoiceWallpaperActivity extends Activity implements View.OnClickListener {
    private Button backButton;
    private LinearLayout layout1, layout2, layout3;
    private ImageView wallpaperImage1, wallpaperImage2, wallpaperImage3;
    private ImageView select1, select2, select3;
    private PreferenceUtil prefs;
    private String path1, path2, path3;// 保存图片的路径
    private Conversation conversation = null;
    /**
     * Decides in onCreate which kind of conversation is built and which screens a tap closes. It
     * stays 0 when the intent has no extras.
     */
    private int remark;
    public static ChatChoiceWallpaperActivity instance = null;
    private String fromUid;
    Context context;
    Handler handler = new WallpaperHandler(this);

    /**
     * 载入图片
     *
     * @param sdcardPath         外置卡路径
     * @param compressPercentage 采样率
     */
    private Drawable loadWallpaper(Context varContext, String sdcardPath, int compressPercentage) {
        Drawable varWallpaper = null;

        FileInputStream is = null;
        // Opens the file directly and lets BitmapFactory decode it with inSampleSize. A value of 4
        // decodes a quarter of the width and height, so 1/16 of the pixels. Any error, including a
        // missing file, is swallowed and null is returned, which leaves that thumbnail without a
        // background.
        try {
            is = new FileInputStream(sdcardPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = compressPercentage;
            if (is != null) {
                varWallpaper = BitmapDrawable.createFromResourceStream(null, null, is, null,
                        options);
            }
        } catch (Exception e) {
        } finally {
            // The stream is closed in finally whether or not decoding succeeded, and errors from
            // close are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return varWallpaper;
    }

    /**
     * 初始化视图
     */
    final void initViews() {
        instance = ChatChoiceWallpaperActivity.this;
        backButton = (Button) findViewById(R.id.chat_back);
        layout1 = (LinearLayout) findViewById(R.id.chat_wallpaper1);
        layout2 = (LinearLayout) findViewById(R.id.chat_wallpaper2);
        layout3 = (LinearLayout) findViewById(R.id.chat_wallpaper3);
        wallpaperImage1 = (ImageView) findViewById(R.id.chat_img_wallpaper1);
        wallpaperImage2 = (ImageView) findViewById(R.id.chat_img_wallpaper2);
        wallpaperImage3 = (ImageView) findViewById(R.id.chat_img_wallpaper3);
        select1 = (ImageView) findViewById(R.id.chat_wallpaper1_select);
        select2 = (ImageView) findViewById(R.id.chat_wallpaper2_select);
        select3 = (ImageView) findViewById(R.id.chat_wallpaper3_select);

        // onCreate compares the saved value against these exact strings, and a tap stores them.
        // Renaming a file changes which saved value matches which tick.
        path1 = StorageUtils.getWallpaperDir() + "wallpaper1.png";
        path2 = StorageUtils.getWallpaperDir() + "wallpaper2" + ".jpg";
        path3 = StorageUtils.getWallpaperDir() + "wallpaper3" + ".jpg";
        // Thumbnails are decoded synchronously on the UI thread at a quarter size in each
        // direction.
        wallpaperImage1.setBackgroundDrawable(loadWallpaper(context, path1, 4));
        wallpaperImage2.setBackgroundDrawable(loadWallpaper(context, path2, 4));
        wallpaperImage3.setBackgroundDrawable(loadWallpaper(context, path3, 4));
    }

    /**
     * 绑定监听
     */
    final void bindListeners() {
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Each wallpaper case has the same shape: show only its own tick, save the path, close
            // the related screens, then close this one with a slide-back animation.
            case R.id.chat_wallpaper1:
                select1.setVisibility(View.VISIBLE);
                select2.setVisibility(View.GONE);
                select3.setVisibility(View.GONE);
                if (conversation != null) {
                    conversation.setWallPaperUrl(path1);
                    prefs.setWallpaper(path1);
                    ChatService.saveConversation(context, conversation);
                    // remark 0 closes ChatSelectWallpaper and ChatSettingsActivity. remark 1
                    // closes ChatSelectWallpaper, ChatGroupDetialSetting and ChatGroupSetting.
                    // Each call relies on that screen's static instance being non-null.
                    if (remark == 0) {
                        ChatSelectWallpaper.instance.finish();
                        ChatSettingsActivity.instance.finish();
                    }
                    if (remark == 1) {
                        ChatSelectWallpaper.instance.finish();
                        ChatGroupDetialSetting.instance.finish();
                        ChatGroupSetting.instance.finish();
                    }

                } else {
                    // Without a conversation only the preference value changes, and
                    // ChatSettingsActivity is closed.
                    prefs.setWallpaper(path1);
                    ChatSettingsActivity.instance.finish();
                }
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.chat_wallpaper2:
                select2.setVisibility(View.VISIBLE);
                select1.setVisibility(View.GONE);
                select3.setVisibility(View.GONE);
                if (conversation != null) {
                    conversation.setWallPaperUrl(path2);
                    prefs.setWallpaper(path2);
                    ChatService.saveConversation(context, conversation);
                    if (remark == 0) {
                        ChatSelectWallpaper.instance.finish();
                        ChatSettingsActivity.instance.finish();
                    }
                    if (remark == 1) {
                        ChatSelectWallpaper.instance.finish();
                        ChatGroupDetialSetting.instance.finish();
                        ChatGroupSetting.instance.finish();
                    }
                } else {
                    prefs.setWallpaper(path2);
                    ChatSettingsActivity.instance.finish();
                }
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.chat_wallpaper3:
                select3.setVisibility(View.VISIBLE);
                select2.setVisibility(View.GONE);
                select1.setVisibility(View.GONE);
                if (conversation != null) {
                    conversation.setWallPaperUrl(path3);
                    prefs.setWallpaper(path3);
                    ChatService.saveConversation(context, conversation);
                    if (remark == 0) {
                        ChatSelectWallpaper.instance.finish();
                        ChatSettingsActivity.instance.finish();
                    }
                    if (remark == 1) {
                        ChatSelectWallpaper.instance.finish();
                        ChatGroupDetialSetting.instance.finish();
                        ChatGroupSetting.instance.finish();
                    }
                } else {
                    prefs.setWallpaper(path3);
                    ChatSelectWallpaper.instance.finish();
                    ChatSettingsActivity.instance.finish();
                }
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            default:
                break;
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_choise_wallpaper);
		// context must be set before prefs is created and before initViews passes it to
		// loadWallpaper.
		context = this;
        prefs = new PreferenceUtil(context, "renmai_user_infos");
        Intent varIntent = getIntent();
        Bundle bundle = varIntent.getExtras();

        AppUtils.logDebug("ChatChoiceWallpaperActivity", "destination------" + StorageUtils.getWallpaperDir());

        // Starts a WallpaperLoader on a background thread before the thumbnails are decoded below,
        // so it runs alongside the rest of onCreate.
        new Thread(new WallpaperLoader(ChatChoiceWallpaperActivity.this)).start();
        initViews();
        bindListeners();
        if (bundle != null) {
            // getInt returns 0 when "remark" is absent, so extras without it are treated as the
            // remark 0 case.
            remark = bundle.getInt("remark");
            if (remark == 0) {
                fromUid = bundle.getString("fromUid");
                AppUtils.logDebug("ChatChoiceWallpaperActivity", "fromUid------>" + fromUid);
                // Both branches pass the logged-in user's uid as a string. createConversation
                // receives the other id in the slot that matches remark and null in the other
                // slot.
                String loginUid = String.valueOf(LoginUserHolder.getCurrentUser().getUid());
                conversation = ChatService.createConversation(context, loginUid, fromUid, null, remark);
            } else if (remark == 1) {
                String clusterId = bundle.getString("clusterId");
                AppUtils.logDebug("ChatChoiceWallpaperActivity", "clusterId------>" + clusterId);
                String loginUid = String.valueOf(LoginUserHolder.currentUser.getUid());
                conversation = ChatService.createConversation(context, loginUid, null, clusterId, remark);
            }

        }
        // With a conversation, its stored URL decides the tick. A non-null URL matching none of
        // the three paths, an empty one included, shows no tick. path2 or path3 tick that entry.
        // null or path1 ticks the first.
        if (conversation != null) {
            if (conversation.getWallPaperUrl() != null && !path1.equals(conversation.getWallPaperUrl())
                    && !path2.equals(conversation.getWallPaperUrl()) && !path3.equals(conversation
                    .getWallPaperUrl())) {
                // 自定义背景，不选中任何一个
                select1.setVisibility(View.GONE);
                select2.setVisibility(View.GONE);
                select3.setVisibility(View.GONE);
            } else if (conversation.getWallPaperUrl() != null && !"".equals(conversation.getWallPaperUrl())
                    && !path1.equals(conversation.getWallPaperUrl())) {
                if (path2.equals(conversation.getWallPaperUrl())) {
                    select2.setVisibility(View.VISIBLE);
                } else if (path3.equals(conversation.getWallPaperUrl())) {
                    select3.setVisibility(View.VISIBLE);
                }
            } else {
                select1.setVisibility(View.VISIBLE);
            }

        } else if (!path1.equals(prefs.getWallpaper()) && !"".equals(prefs.getWallpaper())) {
            if (path2.equals(prefs.getWallpaper())) {
                select2.setVisibility(View.VISIBLE);
            } else {
                select3.setVisibility(View.VISIBLE);
            }
        } else {
            // 默认选择第一个
            select1.setVisibility(View.VISIBLE);
        }

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with a slide-back animation and still reaches the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }

}
