/*
 * Lets the user choose a new background picture, either from the gallery or from the camera, and
 * runs it through the system crop activity before closing. Request code 1 is the camera, 2 is the
 * gallery and 3 is the crop; onActivityResult sends results from codes 1 and 2 into cropImage. The
 * cropped image is written to renmai/Filedata.jpg on external storage. When the crop returns, the
 * activity sets Friends.needUpdateBg and finishes. The back key, a stray touch and the cancel
 * button all close the screen with the same push-up animation.
 */
package com.valrivex.ui.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.io.File;

public class FriendsChangePhotoBgActivity extends BaseActivity {
	/* 记录拍照后相片的路径和文件名 */
	public static String photoFileName = null;
	ImageView previewImage = null;
	Button pickImageButton = null;
	Button takePhotoButton = null;
	String savedPath = null;

	@Override
	public void onError(int type, RequestType errorData) {
	}

	/**
	 * Starts the system crop action on the given image with an 8:5 aspect ratio and a width equal
	 * to the screen width, then waits for result code 3.
	 */
	public void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		Log.d("pha", "uri11:" + uri);
		intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
		Log.d("pha", "uri33:" + uri);
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 8);
		intent.putExtra("aspectY", 5);
		// outputX,outputY 是剪裁图片的宽高，宽度取屏幕宽度，高度按 8:5 计算
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppUtils.logDebugLabeled("long", "屏幕分辨率为",
				dm.widthPixels + " * " + dm.heightPixels);
		intent.putExtra("outputX", dm.widthPixels);
		// The division runs before the multiplication and is integer division, so a 1080 px width
		// gives 1080 / 8 = 135, then 135 * 5 = 675, and a 1082 px width also gives 675.
		intent.putExtra("outputY", (dm.widthPixels / 8 * 5));
		intent.putExtra(
				"output",
				Uri.fromFile(new File(Environment.getExternalStorageDirectory()
						+ "/renmai", "Filedata.jpg")));
		startActivityForResult(intent, 3);
	}

	@Override
	public void onResponse(String result, RequestType responseData) {
	}

	/**
	 * 从相册选择图片
	 * 
	 * @param v
	 */
	public void btn_images(View v) {
		// 打开相册
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// The chosen image comes back as data.getData() under request code 2.
		startActivityForResult(intent, 2);
	}

	/**
	 * 拍照
	 * 
	 * @param view
	 */
	public void btn_take1(View view) {
		// The leading slash is needed because onActivityResult builds the path by string
		// concatenation with no separator.
		FriendsChangePhotoBgActivity.photoFileName = "/bf.jpg";
		Log.d("11111111111111", photoFileName);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						FriendsChangePhotoBgActivity.photoFileName)));
		startActivityForResult(intent, 1);

	}

	/**
	 * 取消
	 * 
	 * @param v
	 */
	public void detiallist_control_cancel(View v) {
		this.finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

	/**
	 * 接收返回的照片文件和INTENT
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 (RESULT_CANCELED) is dropped for every request code, so a cancelled
		// camera, gallery or crop leaves the screen open.
		if (resultCode != 0) {
			if (requestCode == 1) {
				try {
					// This blocks the main thread for one second before the captured file is
					// handed to the crop step.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				File picture = new File(Environment
						.getExternalStorageDirectory()
						+ FriendsChangePhotoBgActivity.photoFileName);
				Log.d("pha", "picture.getAbsolutePath():"
						+ picture.getAbsolutePath());
				cropImage(Uri.fromFile(picture));
			}
			// A crop app may return no intent once it has written the output file.
			if (data != null || requestCode == 3) {
				if (requestCode == 2) {
					Uri uri = data.getData();
					cropImage(uri);
				}

				if (requestCode == 3) {
					Friends.needUpdateBg = true;
					this.finish();
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_image_dialog);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Only the first key-down is handled, so holding the key does not call finish again;
			// keys other than back return false.
			if (event.getRepeatCount() == 0) {
				this.finish();
				overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
				result = true;
			}

		}
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * 触摸时关闭页面
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no view consumes closes the screen.
		this.finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		return true;
	}
}
