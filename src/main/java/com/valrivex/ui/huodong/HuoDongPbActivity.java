/*
 * Publishing form for an event, with theme, time, address and detail fields and a poster picker.
 * Tapping the poster image opens the gallery with request code 0. onActivityResult passes the
 * returned Intent to handlePickResult, which finds the file path through MediaStore, decodes a
 * scaled-down bitmap and sends it to HuoDongPbHandler as message 1. The network callbacks do
 * nothing.
 */
package com.valrivex.ui.huodong;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Title: HuoDongPbActivity.java
 */

public class HuoDongPbActivity extends BaseActivity {

	private EditText themeInput, timeInput, addressInput, detailInput;
	private ImageView posterImage;
	private ListView posterList;
	/**
	 * Receives the decoded bitmap, so the picked image is handled as a Message instead of directly
	 * in handlePickResult.
	 */
	private Handler handler = new HuoDongPbHandler(this);

	private void initViews() {
		themeInput = (EditText) findViewById(R.id.acti_theme);
		timeInput = (EditText) findViewById(R.id.acti_time);
		addressInput = (EditText) findViewById(R.id.acti_address);
		detailInput = (EditText) findViewById(R.id.acti_detail);
		posterList = (ListView) findViewById(R.id.lv_poster);
		posterImage = (ImageView) findViewById(R.id.upload_acti_poster);
		images = new ArrayList();
		params = new HashMap();
	}

	/**
	 * Path of the last picked image, read from the MediaStore DATA column.
	 */
	String picturePath;

	/**
	 * A null Intent shows a failure toast. Otherwise the first row of the content query gives the
	 * file path that is decoded.
	 */
	private void handlePickResult(Intent data) {
		if (data == null) {
			AppUtils.showToastOnLooper(this, "获取图片失败");
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// BitmapFactory rounds the sample size down to a power of two, so 7 acts as 4. For
			// example, a 1600x1200 photo decodes to about 400x300.
			options.inSampleSize = 7;
			Uri uri = data.getData();
			Cursor cursor = getContentResolver().query(uri, null, null, null,
					null);
			// Only the first row is used, and the path is read from its DATA column.
			if (cursor.moveToNext()) {
				picturePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				try {
					FileInputStream mFileInputStream = new FileInputStream(
							new File(picturePath));
					Bitmap bmp = BitmapFactory.decodeStream(mFileInputStream,
							null, options);
					mFileInputStream.close();
					// what = 1 tells the handler that obj is the decoded Bitmap. If decoding or
					// file access throws, only the stack trace is printed and no message is sent.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = bmp;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Closed whether or not a row was found.
			cursor.close();
		}
	}

	private void bindListeners() {
		posterImage.setOnClickListener(this);
	}

	private void openGalleryPicker() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
		pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		System.out.println("MediaStore.Images.Media.EXTERNAL_CONTENT_URI:"
				+ MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pickIntent.putExtra("return-data", true);
		// Request code 0 must match the check in onActivityResult.
		startActivityForResult(pickIntent, 0);
	}

	@Override
	public void onResponse(String responseString, RequestType requestType) {

	}

	@Override
	public void onError(int errorCode, RequestType requestType) {

	}

	ArrayList images;
	HashMap params;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so a cancelled pick with no data reaches the failure toast.
		if (requestCode == 0) {
			handlePickResult(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.upload_acti_poster:
			openGalleryPicker();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		initViews();
		bindListeners();
	}


}
