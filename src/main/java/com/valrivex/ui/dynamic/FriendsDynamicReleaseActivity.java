/*
 * Lets the user compose and post a "dynamic" made of text, picked photos and chosen groups. A
 * "com.takephoto" broadcast opens a camera-or-album picker through MyBroadcastReceiver and
 * pickerListener. launchCamera and launchGallery start their activities with request codes 1 and
 * 2, and onActivityResult passes the result to handlePickedImage. That method decodes and rotates
 * the bitmap, posts it to imageHandler and records its path as "pic" in uploadParams. Draft state
 * lives in static fields (selectedImages, uploadParams, selectedGroups, photoUri,
 * imageSourceCount). topic_activity_release reads that state into the publish call, and it is
 * reset on back and after posting.
 */
package com.valrivex.ui.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.ui.dialog.ImagePickerDialog;
import com.valrivex.R;
import com.valrivex.ui.adapter.PhotoGridAdapter;
import com.valrivex.ui.adapter.WeiboActions;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.GroupTagLayout;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.BitmapHelper;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("HandlerLeak") public class FriendsDynamicReleaseActivity extends BaseActivity
{
	/**
	 * Static so it outlives this instance; onResume gives it a fresh adapter each time.
	 */
	static ListView dynamicImageList;
	/**
	 * Shared draft image list backing the PhotoGridAdapter; cleared on back and after posting, and
	 * an empty list with empty text blocks release.
	 */
	public static List selectedImages = new ArrayList();
	public  PhotoGridAdapter imageAdapter;
	
	/**
	 * Collects one "pic" entry per picked image and the post fields added at release; its file
	 * count decides in MyBroadcastReceiver whether the picker may open again.
	 */
	public static RequestParams uploadParams = new RequestParams();
	
	MyBroadcastReceiver receiver;
	
	// 保存“添加部门”选择的部门
	public static Map selectedGroups = new ConcurrentHashMap();
	// 存放“添加部门”选择的部门标签
	GroupTagLayout groupTagContainer;
	Context activityContext;
	
	/**
	 * The two labels shown by ImagePickerDialog, together with uploadTitle and pickerListener.
	 */
	String[] pickOptions = new String[] { "拍照", "相册" };
	
	
	/**
	 * Read from the launch extras; the value "group" hides the share button and makes release send
	 * fromId as from_id.
	 */
	private String fromMod;
	private int fromId;
	
	private LinearLayout bottomLayout;
	
	public static String releaseText = "";
	
	/**
	 * Raised by one on each camera or album launch and put back to 1 on back and on release.
	 */
	public static int imageSourceCount = 1;
	String uploadTitle = "上传照片";
	
	EditText contentEdit;
	ImageButton cameraButton;
	
	private Button shareButton;
	
	private LinearLayout groupsLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppUtils.logDebugLabeled("long", "oncreate drawables size",
				selectedImages.size());
		setContentView(R.layout.friends_dynamic_release);
		
		activityContext = this;
		
	    // Without extras, fromMod stays null and fromId 0, so release still puts a null from_mod.
	    Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			fromMod = bundle.getString("fromMod");
			fromId = bundle.getInt("fromId");
		}
		groupTagContainer = new GroupTagLayout(activityContext);
		// Registered here and unregistered in onDestroy, so each created instance holds exactly
		// one registration.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.takephoto");
		filter.setPriority(30);
		receiver = new MyBroadcastReceiver(this);
		registerReceiver(receiver, filter);
		
		
		contentEdit = (EditText) findViewById(R.id.dynamic_edi);
		cameraButton = (ImageButton) findViewById(R.id.camera);
		dynamicImageList = (ListView) findViewById(R.id.dynamic_release_img_list);
		bottomLayout = (LinearLayout) findViewById(R.id.releas_bottom);
		shareButton = (Button) findViewById(R.id.dynamic_release_share);
		groupsLayout = (LinearLayout) findViewById(R.id.dynamic_release_groups);
		
		cameraButton.setOnClickListener(new ReleasePickImageClickListener(this));
		
		new FaceInputPanel(this, contentEdit);
		
		
		shareButton.setOnClickListener(new ReleaseGroupSelectClickListener(this));
		groupsLayout.addView(groupTagContainer);
		
		// 从圈子进入时隐藏分享按钮
		if ("group".equals(fromMod)) {
			shareButton.setVisibility(View.GONE);
		}
	}


	/**
	 * Code 1 is the camera, which writes to photoUri, so data is ignored. Code 2 is the album and
	 * needs data for its URI. Code 100 with result 100 comes back from group selection.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		// Runs for any result code; if no file was written, opening it throws, photo stays null
		// and the method returns before "pic" is set.
		case 1:
			AppUtils.logDebugLabeled("long", "data", data);
			handlePickedImage(null);
			break;
		case 2:
			if (data != null)
			{
				handlePickedImage(data);
			}
			break;
		case 100:
			// 部门选择回调函数
			if (resultCode == 100)
			{
				// Rebuilds the tag row from selectedGroups: one leading blank TextView, then one
				// tag per group whose click listener gets the group's Integer key.
				groupTagContainer.removeAllViews();
				TextView groupBtn = new TextView(activityContext);
				groupTagContainer.addView(groupBtn);
				for (Object gid : selectedGroups.keySet())
				{
					TextView groupBtn1 = new TextView(activityContext);
					groupBtn1.setBackgroundResource(R.drawable.dy_gjc);
					groupBtn1.setText((String) selectedGroups.get(gid));
					AppUtils.logDebug("long", "groups.get(gid)："
							+ (String) selectedGroups.get(gid));
					groupBtn1
							.setOnClickListener(new ReleaseImageRemoveListener(this,
									(Integer) gid));
					groupTagContainer.addView(groupBtn1);
				}
				TextView groupBtn2 = new TextView(activityContext);
				groupBtn2.setText("text");
				groupTagContainer.addView(groupBtn2);
				groupTagContainer.removeView(groupBtn2);
			}
			break;
		default:
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * A null intent means the camera path (read photoUri), otherwise the album path (look up the
	 * file through the content resolver).
	 */
	private void handlePickedImage(Intent data)
	{
		Bitmap photo = null;
		String photoPath = "";
		BitmapFactory.Options options = new BitmapFactory.Options();
		// BitmapFactory rounds this down to a power of two, so 7 acts as 4: a 4000x3000 photo
		// decodes at about 1000x750.
		options.inSampleSize = 7;// 图片大小
		if (data == null)
		{
			try
			{
				System.out.println("mytackuri:" + photoUri);
				System.out.println("mytackuri.getPath():" + photoUri.getPath());
				// 先从文件中获取Bitmap
				photoPath = photoUri.getPath();
				FileInputStream photoStream = new FileInputStream(new File(photoUri.getPath()));
				try
				{
					photo = BitmapFactory.decodeStream(photoStream, null, options);
				}
				finally
				{
					photoStream.close();
				}
				System.out.println("photo:::::" + photo);
				photo = BitmapHelper.rotateImage(photoPath, photo);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Sent even when photo is null, so imageHandler must accept a null obj; the null case
			// then returns before "pic" is recorded.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = photo;
			imageHandler.sendMessage(msg);
			if (photo == null)
			{
				System.out.println("拍照的photo是null");
				return;
			}
			else
			{
				System.out.println("photodata:" + data);
			}
		}
		else
		{
			// The album returns a content URI, which is queried for its file path so that the file
			// can be decoded and its EXIF rotation applied by path.
			Uri mImageCaptureUri = data.getData();
			try
			{
				Cursor cursor = getContentResolver().query(mImageCaptureUri,
						null, null, null, null);
				String imgPath;
				try
				{
					cursor.moveToFirst();
					// The DATA column of the first row is read as the file path. Any exception here falls
					// back to the "data" extra bitmap.
					imgPath = cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));// 获取照片路径
				}
				finally
				{
					cursor.close();
				}
				System.out.println("mImageCaptureUri：" + imgPath);
				FileInputStream imgStream = new FileInputStream(new File(imgPath));
				try
				{
					photo = BitmapFactory.decodeStream(imgStream, null, options);
				}
				finally
				{
					imgStream.close();
				}
				photoPath = imgPath;
				photo = BitmapHelper.rotateImage(photoPath, photo);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = photo;
				imageHandler.sendMessage(msg);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.out.println("e:" + e);
				// On this fallback no message goes to imageHandler, and photoPath stays "", so
				// "pic" is still put below with an empty value.
				photo = null;
				Bundle extra = data.getExtras();
				if (extra != null)
				{
					System.out.println("data:"
							+ String.valueOf(extra.getParcelable("data")));
					photo = (Bitmap) extra.getParcelable("data");
				}
			}
		}
		
		AppUtils.logDebugLabeled("long", "localUrl", photoPath);
		uploadParams.put("pic", photoPath);
		AppUtils.logDebugLabeled("long", "params pic", uploadParams.getFiles().toString());
		
		
	}
	
	
	// 发图片
	@SuppressLint("HandlerLeak")
	public Handler imageHandler = new ReleaseImageHandler(this);
	
	/**
	 * Given to ImagePickerDialog by the receiver; launchCamera and launchGallery both take the
	 * picker dialog and dismiss it before starting their intent.
	 */
	DialogInterface.OnClickListener pickerListener = new ReleaseDialogClickListener(this);
	
	/**
	 * The capture target is <external storage>/renmai/<current millis>.jpg; EXTRA_OUTPUT makes the
	 * camera write there, and photoUri keeps the path for request code 1.
	 */
	void launchCamera(DialogInterface dialog)
	{
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		FriendsDynamicReleaseActivity.imageSourceCount++;
		
		FriendsDynamicReleaseActivity.photoUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "/renmai/" + new Date().getTime()
						+ ".jpg"));
		System.out.println("mytackuri:----" + photoUri);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.putExtra("return-data", true);
		System.out.println("拍照后的uri：" + photoUri);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Opens an image picker over external media; the chosen item comes back under request code 2
	 * as a content URI.
	 */
	void launchGallery(DialogInterface dialog)
	{
		FriendsDynamicReleaseActivity.imageSourceCount++;
		dialog.dismiss();
		Intent intent = new Intent("android.intent.action.PICK", null);
		intent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		System.out.println("MediaStore.Images.Media.EXTERNAL_CONTENT_URI:"
				+ MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
	
	
	/**
	 * Written by launchCamera and read by handlePickedImage; being static, it outlives this
	 * activity instance within the process.
	 */
	public static Uri photoUri;
	
	/**
	 * Only the group choice and the receiver are dropped here; the image list and params are reset
	 * by the back and release paths.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		selectedGroups.clear();
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onResponse(String response, RequestType requestType)
	{
		
	}
	
	@Override
	public void onError(int statusCode, RequestType requestType)
	{
		
	}
	
	/**
	 * A first Back press discards the draft exactly as topic_activity_back does; other keys, and
	 * repeats, return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			uploadParams.clear();
			selectedImages.clear();
			FriendsDynamicReleaseActivity.imageSourceCount = 1;
			finish();
			// 添加动画
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		}
		else
		{
			handled = false;
		}
		return handled;
	}
	
	
	/**
	 * A new adapter over the shared list on every resume makes images added while away appear.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		imageAdapter = new PhotoGridAdapter(this, selectedImages);
		dynamicImageList.setAdapter(imageAdapter);
	}
	
	
	
	public void topic_activity_back(View v)
	{
		uploadParams.clear();
		selectedImages.clear();
		FriendsDynamicReleaseActivity.imageSourceCount = 1;
		finish();
		// 添加动画
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}
	
	
	/**
	 * Empty text with no images shows a toast and stops; empty text with images posts the default
	 * label; otherwise the typed text is sent.
	 */
	public void topic_activity_release(View v) // 发布帖子
	{
		
		String dynamic_edi = "图片分享";
		if (contentEdit.getText() == null ||
				contentEdit.getText().toString().equals(""))
		{
			if (selectedImages.size() == 0) {
				AppUtils.showShortToast(activityContext, "请添加图片或内容");
				return;
			}
		} else {
			dynamic_edi = contentEdit.getText().toString();
		}
		
		
		contentEdit.setText("");
		releaseText = "";
		
		uploadParams.put("token", LoginUserHolder.getCurrentUser().getToken());
		uploadParams.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		uploadParams.put("from", "2");
		uploadParams.put("content", dynamic_edi);
		uploadParams.put("from_mod", fromMod);
		// 此处向params中添加发布分组信息
		if ("group".equals(fromMod)) {
			uploadParams.put("from_id", String.valueOf(fromId));
		} else if (selectedGroups.size() != 0)
		{
			// from_id comes from the key set's text form: keys 3 and 7 give "[3, 7]", the brackets
			// are cut to "3, 7", and removing spaces gives "3,7", ordered as the map iterates.
			AppUtils.logDebug("long",
					" groups.keySet().toString():" + selectedGroups.keySet().toString());
			// 处理结果为字符串
			uploadParams.put("from_id", selectedGroups.keySet().toString()
					.substring(1, selectedGroups.keySet().toString().length() - 1)
					.replace(" ", ""));
		}
		FriendsDynamicReleaseActivity.imageSourceCount = 1;
		WeiboActions.publishWeibo(uploadParams);
		selectedImages.clear();
		finish();
		// 添加动画
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}
	
	
	/**
	 * Static nested receiver holding the activity explicitly, so it reads the activity's picker
	 * fields on each broadcast.
	 */
	public static class MyBroadcastReceiver extends BroadcastReceiver{
		final FriendsDynamicReleaseActivity activity;
		
		public MyBroadcastReceiver(FriendsDynamicReleaseActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			AppUtils.logDebugLabeled("long", "params.getFiles().size()", FriendsDynamicReleaseActivity.uploadParams.getFiles().size());
			// The picker opens for any file count except exactly 9; at 9 only the limit toast
			// appears.
			if (FriendsDynamicReleaseActivity.uploadParams.getFiles().size() != 9)
			{
				// 选择拍照或相册
				Dialog dialog = ImagePickerDialog.create(activity, activity.pickOptions,
						activity.uploadTitle, activity.pickerListener);
				dialog.show();
			} else {
				AppUtils.showShortToast(activity, "最多上传九张图片");
			}
		}
	}
	
}
