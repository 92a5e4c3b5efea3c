/*
 * Lets the user pick a gallery image (request 2) or take a photo (request 1). Either one goes to
 * the crop action (request 3), which returns a 300x300 bitmap that is written as JPEG to
 * renmai/Filedata.jpg on external storage. A successful write sets PersonCard.needUploadAvatar and
 * finishes. Any unhandled touch or the back key closes the screen with a push-up transition.
 */
package com.valrivex.ui.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChangeAvatarActivity extends BaseActivity {

	ImageView avatarView = null;

	Button pickButton = null;
	Button takeButton = null;
	String currentPath = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_image_dialog);
	}

	public void btn_images(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 2);
	}

	/**
	 * Static, so the camera path set in btn_take1 is still readable when onActivityResult handles
	 * request 1.
	 */
	public static String tempPicturePath;

	public void btn_take1(View v) {
		ChangeAvatarActivity.tempPicturePath = "/renmai/bf.jpg";
		Log.d("11111111111111", ChangeAvatarActivity.tempPicturePath);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes its full image to this file rather than returning it in the result
		// intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), ChangeAvatarActivity.tempPicturePath))); 
		startActivityForResult(intent, 1);
	}
	
	

	public void detiallist_control_cancel(View v) {
		finish();
		this.overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 is Activity.RESULT_CANCELED, so cancelled picks, photos and crops are
		// all ignored.
		if (resultCode != 0) {
			if (requestCode == 1) {
				try {
					Thread.sleep(1000); 
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Plain concatenation works because the stored path starts with a slash, which
				// yields the same file passed to the camera.
				File picture = new File(Environment
						.getExternalStorageDirectory()
						+ ChangeAvatarActivity.tempPicturePath);
				Log.d("pha", "picture.getAbsolutePath():"
						+ picture.getAbsolutePath());
				cropImage(Uri.fromFile(picture));
			}

			
			// Request 1 does not need a data intent, but requests 2 and 3 do. A null data skips
			// both of them and the super call.
			if (data != null) {
				if (requestCode == 2) {
					cropImage(data.getData());
				}
				if (requestCode == 3) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The bitmap comes back inside the extras because the crop was asked for
						// return-data true.
						Bitmap photo = extras.getParcelable("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);

						FileOutputStream fio = null;
						try {
							fio = new FileOutputStream(
									new File(Environment.getExternalStorageDirectory(), "renmai/Filedata.jpg"));
							fio.write(stream.toByteArray());
							fio.flush();
							fio.close();
							// Reached only after a complete write, so the upload flag is never set
							// for a failed save.
							PersonCard.needUploadAvatar = true;
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (fio != null) {
								try {
									fio.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				super.onActivityResult(requestCode, resultCode, data);

			}
		}
	}

	public void cropImage(Uri uri) {// 转变图片方法
		Intent intent = new Intent("com.android.camera.action.CROP");
		Log.d("pha", "uri11:" + uri);
		intent.setDataAndType(uri, "image/*");
		Log.d("pha", "uri33:" + uri);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁切修饰
		intent.putExtra("aspectY", 1);
		// The crop is a 1:1 square scaled to 300 by 300 pixels.
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		
	}

	@Override
	public void onError(int errorCode, RequestType requestType) {
		
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		this.overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		return true;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (((keyCode == KeyEvent.KEYCODE_BACK))
				&& event.getRepeatCount() == 0) {

			finish();
			this.overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			return true;
		} else {
			return false;
		}
	}
}
