/*
 * Lets the user pick a chat wallpaper from a built-in list, the gallery or the camera, either for
 * a one-to-one chat (remark 0, keyed by fromUid) or for a group (remark 1, keyed by clusterId).
 * onCreate reads that mode from the intent. The click handler opens the list screen, starts a
 * gallery pick with request code 1, or starts a camera capture with request code 2.
 * onActivityResult turns the chosen image into a file path and passes it, with the mode and its
 * key, to ChatShowWallpaperActivity for preview, which later closes this screen through the static
 * instance.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.ImageUtils;
import com.valrivex.utils.PreferenceUtil;
import com.valrivex.utils.StorageUtils;
import com.valrivex.utils.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 选择聊天背景界面
 */
public class ChatSelectWallpaper extends Activity implements View.OnClickListener {

	private Context context;
	/**
	 * Set in bindViews, so it holds the most recently created screen; ChatShowWallpaperActivity
	 * finishes this screen through it after a wallpaper is confirmed.
	 */
	public static ChatSelectWallpaper instance = null;
	private Button backButton;
	private RelativeLayout wallpaperLayout, galleryLayout, cameraLayout;
	private Bundle extras;
	/**
	 * The camera output file, set when the camera is launched and read back in case 2 of
	 * onActivityResult. Because the field is static it keeps the last path set, and it stays null
	 * if storage was never mounted at launch, in which case case 2 does nothing.
	 */
	public static Uri wallpaperUri;
	private PreferenceUtil userPrefs;
	private String fromUid;
	/**
	 * 0 for a one-to-one chat and 1 for a group, read from the "remark" extra, which gives 0 when
	 * the extra is absent. Any other value still shows the screen but forwards no key.
	 */
	private int remarkType;
	private String clusterId;

	private void bindViews() {
		instance = this;
		backButton = (Button) findViewById(R.id.chat_group_back);
		wallpaperLayout = (RelativeLayout) findViewById(R.id.chat_group_chang_wallpaper);
		galleryLayout = (RelativeLayout) findViewById(R.id.chat_change_from_gallery);
		cameraLayout = (RelativeLayout) findViewById(R.id.chat_change_from_camera);
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		wallpaperLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
		galleryLayout.setOnClickListener(this);
	}

	/**
	 * Handles the two requests started in onClick, code 1 from the gallery and code 2 from the
	 * camera; any other request code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 从图库选择照片
		case 1:
			// Without result data there is no picked Uri, so nothing happens.
			if (data != null) {
				Uri photoUri = data.getData();
				// 根据Uri获取对应的SQLite里图库的条目
				Cursor cursor = getContentResolver().query(photoUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				// 移动到首位
				if (cursor == null || !cursor.moveToFirst()) {
					// An empty or failed query gives no path, so any cursor is closed and the
					// result is dropped.
					if (cursor != null) {
						cursor.close();
					}
					break;
				}
				// 获取图片的路径
				String selectedPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				cursor.close();

				// For a one-to-one chat, the copy placed in the wallpaper folder is what gets
				// stored and previewed; the group branch below forwards the original gallery path
				// instead.
				String desPath = StorageUtils.copyFileTo(selectedPath, StorageUtils.getWallpaperDir());
				Intent intent = new Intent(context, ChatShowWallpaperActivity.class);
				// Mode 0 writes the path to the user preferences here, before the preview screen
				// has confirmed the choice.
				if (remarkType == 0) {
					userPrefs.setWallpaper(desPath);
					intent.putExtra("fromUid", fromUid);
					AppUtils.logDebug("ChatSelectWallpaper", "---fromUid ChatSelect---" + fromUid);
					intent.putExtra("selectedPath", desPath);
					AppUtils.logDebug("ChatSelectWallpaper", "----" + remarkType);
					intent.putExtra("remark", remarkType);
					AppUtils.logDebug("ChatSelectWallpaper", "---desPath--" + desPath);
				}
				if (remarkType == 1) {
					intent.putExtra("clusterId", clusterId);
					intent.putExtra("remark", remarkType);
					intent.putExtra("selectedPath", selectedPath);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		// 照相机选择
		case 2:
			// When the camera returns result data, this branch only calls finishActivity for the
			// request; the image itself is handled only on the null-data path below.
			if (data != null) {
				AppUtils.logDebug("ChatSelectWallpaper", "--data != null-- requestCode " + requestCode);
				AppUtils.logDebug("ChatSelectWallpaper", " ---data != null--resultCode" + resultCode);
				finishActivity(requestCode);
			}
			if (data == null) {
				AppUtils.logDebug("ChatSelectWallpaper", "---data == null---" + data);
				if (resultCode != RESULT_CANCELED) {
					if (wallpaperUri != null) {
						AppUtils.logDebug("ChatSelectWallpaper", "---mUri != null---" + wallpaperUri);
						// Two-pass decode. The first pass, with inJustDecodeBounds set, fills only
						// the image width and height into options, so a large photo is measured
						// without allocating its pixels. The sample size is then chosen against
						// the screen size, and the second pass decodes the reduced bitmap.
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(wallpaperUri.getPath(), options);
						options.inSampleSize = StorageUtils.calculateInSampleSize(options, StorageUtils.getScreenWidth(context), StorageUtils.getScreenHeight(context));
						AppUtils.logDebug("ChatSelectWallpaper", "options.inSampleSize---------" + options.inSampleSize);
						options.inJustDecodeBounds = false;

						Bitmap bitmap = BitmapFactory.decodeFile(wallpaperUri.getPath(), options);
						try {
							// An IOException here is only printed, and the preview still opens
							// with the camera file path.
							ImageUtils.fixOrientation(wallpaperUri.getPath(), bitmap);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Unlike the gallery case, both modes forward the camera file path itself,
						// and mode 0 also stores that path in preferences.
						Intent intent = new Intent(this, ChatShowWallpaperActivity.class);
						if (remarkType == 0) {
							userPrefs.setWallpaper(wallpaperUri.getPath());
							intent.putExtra("selectedPath", wallpaperUri.getPath());
							intent.putExtra("fromUid", fromUid);
							intent.putExtra("remark", remarkType);
						}
						if (remarkType == 1) {
							intent.putExtra("selectedPath", wallpaperUri.getPath());
							intent.putExtra("clusterId", clusterId);
							intent.putExtra("remark", remarkType);
						}
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				} else {
					finishActivity(requestCode);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Back and the built-in list close or open screens directly, while gallery and camera
		// start requests whose results come back in onActivityResult.
		switch (v.getId()) {
		case R.id.chat_group_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.chat_group_chang_wallpaper:
			// Only the key that matches the mode is passed, so the list screen gets fromUid in
			// mode 0 or clusterId in mode 1.
			Intent intent = new Intent(this, ChatChoiceWallpaperActivity.class);
			if (remarkType == 1) {
				intent.putExtra("remark", remarkType);
				intent.putExtra("clusterId", clusterId);
			}
			if (remarkType == 0) {
				intent.putExtra("remark", remarkType);
				intent.putExtra("fromUid", fromUid);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.chat_change_from_gallery:
			Intent gallery_intent = new Intent(Intent.ACTION_PICK, null);
			gallery_intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			gallery_intent.putExtra("return-data", true);
			startActivityForResult(gallery_intent, 1);
			break;
		case R.id.chat_change_from_camera:
			Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (StorageUtils.isExternalStorageMounted()) {
				// The new file goes under the DCIM folder with a generated name. This Uri is
				// passed as EXTRA_OUTPUT and read back in case 2.
				wallpaperUri = Uri.fromFile(new File(StorageUtils.getDcimDir() + StringUtils.newFileName() + ".jpg"));
				AppUtils.logDebug("ChatSelectWallpaper", "----照相机----" + wallpaperUri);
			}
			camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, wallpaperUri);
			AppUtils.logDebug("ChatSelectWallpaper", "camera");
			startActivityForResult(camera_intent, 2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chat_choise_wallpaper_setting);
		this.context = this;
		userPrefs = new PreferenceUtil(context, "renmai_user_infos");
		// The extras select the mode. Without extras, remarkType stays 0 and fromUid stays null.
		extras = getIntent().getExtras();
		if (extras != null) {
			remarkType = extras.getInt("remark");
			if (remarkType == 0) {
				fromUid = extras.getString("fromUid");
				AppUtils.logDebug("ChatSelectWallpaper", "--fromUid--" + fromUid);
			}
			if (remarkType == 1) {
				clusterId = extras.getString("clusterId");
				AppUtils.logDebug("ChatSelectWallpaper", "--oncreate clustedId-" + clusterId);
			}
		}
		// bindViews must run after setContentView, and setListeners after bindViews, because the
		// listeners are attached to the views that bindViews looks up.
		bindViews();
		setListeners();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen with the slide-out animation, and the key event is then still
		// passed to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
		AppUtils.logDebug("ChatSelectWallpaper", "--keyCode--" + keyCode);
		return super.onKeyDown(keyCode, event);
	}

}
