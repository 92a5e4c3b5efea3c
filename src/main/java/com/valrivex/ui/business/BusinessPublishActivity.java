/*
 * Builds the form for publishing a business offer or need and posts it to Business/addBusiness/.
 * The form sends the supply or demand choice, industry, title, description, validity index and
 * phone, plus any photos taken with the camera or picked from the gallery. Upload paths and
 * gallery thumbnails live in two static lists shared by every instance, so they outlive a
 * recreated screen until clearImages empties them on the way back. Decoded images, success and
 * error texts reach the UI through handler10 with message codes 1, 3 and 4, with text passed in
 * the msg field.
 */
package com.valrivex.ui.business;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.contacts.SelIndustryActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.CommonProgressDialog;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StorageUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.BitmapHelper;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPublishActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Drawables and bitmaps shown in the gallery strip; static, so the contents persist across
	 * activity instances.
	 */
	static ArrayList thumbnails = new ArrayList();
	/**
	 * File paths sent as pic parameters on publish, kept apart from thumbnails; a camera path is
	 * added before the photo exists.
	 */
	static ArrayList imagePaths = new ArrayList();
	/**
	 * Pre-incremented in takePhoto, so the first shot is buffimage1.jpg and later ones never reuse
	 * a number while the class stays loaded.
	 */
	private static int photoIndex = 0;
	private Gallery gallery;
	private RadioButton rbOffer, rbNeed;
	private RelativeLayout rlIndustry;
	private EditText et_title,et_content,et_contact_way;
	private Spinner  et_dead_day_spinner;
	private Button bt_publish;
	CommonProgressDialog loadingDialog2;
	private ArrayAdapter spinner_adapter;
	List<String> deadDayOptions = new ArrayList<String>();
	private TextView tv_hangye;
	/**
	 * Text for handler messages 3 and 4, set just before the empty message is sent because an
	 * empty message carries no object.
	 */
	String msg;
	private String type = "";
	private String title = "";
	private String content = "";
	private String contact_way = "";
	/**
	 * Industry id as a string; empty blocks submitPublish. It is filled from the user profile or
	 * from the industry picker result.
	 */
	private String industry_t = "";
	/**
	 * Only logged on submit; the request sends deadDayIndex instead.
	 */
	String deadDay = "";
	/**
	 * Sent as dead_day. submitPublish refuses while it is 1, its starting value; nothing in this
	 * class writes it afterwards, and the field is package-visible to the spinner listeners that
	 * receive this activity.
	 */
	int deadDayIndex = 1;
	private File tmpFile;
	// 图片来源选项：拍照、相册
	String[] photoOptions = { "拍照", "相册" };
	String uploadTitle = "上传照片";
	/**
	 * Static target of the latest camera capture; loadImage(null) decodes from it, and a cancelled
	 * capture removes its path from imagePaths.
	 */
	private static Uri photoUri;
	/**
	 * Posted what 1 with a decoded bitmap, 3 on server success and 4 for any error text held in
	 * msg.
	 */
	private Handler handler10 = new PublishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.business_publish);
		// Each init step looks up views, so all three must run after setContentView.
		initSpinner() ;
		initViews();
		initGallery();
		

	}

	 
	// 加载图片
	private void loadImage(Intent data) {
		// Decodes the chosen image at reduced size and posts it as message 1. A null intent means
		// a camera result read from photoUri; otherwise the intent's content URI is resolved
		// through MediaStore to a file path.
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The decoder may round 7 down to a power of two, so a 4000×3000 photo comes out at about
		// 1000×750.
		options.inSampleSize = 7;
		// 没有返回数据时，加载相机拍摄的图片
		if (data == null) {
			if (photoUri == null) {
				return;
			}
			Bitmap cameraBitmap = null;
			FileInputStream cameraIn = null;
			try {
				// 将路径所表示的图片加载
				cameraIn = new FileInputStream(new File(photoUri.getPath()));
				cameraBitmap = BitmapFactory.decodeStream(cameraIn, null,
						options);
				bitmap = BitmapHelper.rotateImage(photoUri.getPath(), cameraBitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				closeStream(cameraIn);
			}
			// Sent even when decoding failed, in which case obj is null.
			Message msg1 = new Message();
			msg1.what = 1;
			msg1.obj = bitmap;
			handler10.sendMessage(msg1);

		} else {
			// 加载相册图片
			Uri mImageCaptureUri = data.getData();
			Cursor cursor = null;
			FileInputStream galleryIn = null;
			try {
				// Queries the DATA column to turn a content URI into a filesystem path that
				// FileInputStream can open.
				cursor = this.getContentResolver().query(
						mImageCaptureUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				cursor.moveToFirst();// 这里不能少
				// 取出图片路径
				String mImageCaptureUriStr = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				Log.i("CCC", "mImageCaptureUri：" + mImageCaptureUriStr);
				// The path is queued only once its file opens, so a missing file is not uploaded.
				galleryIn = new FileInputStream(new File(mImageCaptureUriStr));
				imagePaths.add(mImageCaptureUriStr);
	              Bitmap bitmap2 = BitmapFactory.decodeStream(galleryIn, null, options);
				Message msg1 = new Message();
				msg1.what = 1;
				msg1.obj = bitmap2;
				handler10.sendMessage(msg1);
				
			} catch (Exception e) {
				// Catches every failure in this branch, including a null cursor or a missing DATA
				// column; nothing is posted to the handler then.
				e.printStackTrace();
				Bundle extras = data.getExtras();// 通过Bundle管理数据
				if (extras != null) {
					Bitmap imaged = (Bitmap) extras.getParcelable("data");
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				closeStream(galleryIn);
			}

		}
	}

	/**
	 * Null-tolerant close for finally blocks; a failing close is printed, not thrown, so it cannot
	 * replace the load's own outcome.
	 */
	private static void closeStream(FileInputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// 刷新图库
	final void refreshGallery() {
		// Builds a fresh adapter over the shared static list so newly added thumbnails appear;
		// used on resume and after configuration changes.
		PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(
				getApplicationContext(), thumbnails);
		gallery.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Selects the second-to-last entry; with three thumbnails that is index 1.
		gallery.setSelection((thumbnails.size()-2));
	}
	
   	private void submitPublish(){
   		
   		// An unchecked offer button means demand, so type is always one of the two values.
   		type = rbOffer.isChecked()?"provide":"demand";
   		AppUtils.logDebug("666", "type = " + type);
   		title = et_title.getText().toString();
   		content = et_content.getText().toString();
   		contact_way = et_contact_way.getText().toString();
   		// The checks run in this order and only the first failing one is reported.
   		if(type.equals("")){
   			msg = "请选择供需关系";
   			handler10.sendEmptyMessage(4);
   		}else if(industry_t.equals("")){
   			msg = "请选择您的行业";
   			handler10.sendEmptyMessage(4);
   		}else if(title.equals("")){
   			msg = "请输入您的标题";
   			handler10.sendEmptyMessage(4);
   		}else if(title.length() > 20){
   			msg = "标题最多二十个字";
   			handler10.sendEmptyMessage(4);
   		}else if(content.equals("")){
   			msg = "请添加您的详细资源描述";
   			handler10.sendEmptyMessage(4);
   		}else if(deadDayIndex == 1){
   			msg = "请选择有效天数";
   			handler10.sendEmptyMessage(4);
   		}else if(!StringUtils.isMobileNumber(contact_way)){
   			msg = "请正确添加您的联系电话";
   			handler10.sendEmptyMessage(4);
   		}else { 				
			RequestParams params = new RequestParams();
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
					.getAuth_token_secret());

			params.put("type", type);
			params.put("title", title);
			params.put("content", content);
			params.put("industry_t", industry_t);
			params.put("contact_way", contact_way);
			params.put("dead_day", deadDayIndex);
			// Every queued path is put under the same key pic; how repeated keys combine is up to
			// RequestParams. The content type is added only when photos exist.
			if (imagePaths.size() != 0) {
				for (int i = 0; i < imagePaths.size(); i++) {
					params.put("pic", (String) imagePaths.get(i));
				}
				params.put("content-type", "image/jpg");
			}
			
			// The reply arrives in onResponse, and failures in onError, which dismisses the dialog
			// opened below.
			sendPostRequest("Business/addBusiness/", params,
					RequestType.GETWEIBOLIST);
			loadingDialog2 = new CommonProgressDialog(this, R.style.MyDialog,
					"正在发布...");
			loadingDialog2.show();
			AppUtils.logDebug("666", "type  "+type+"===industry_id  "+industry_t+"====title  "+title+"===content  "+content+"====dead_day  "+deadDay+"====contact_tel  "+contact_way);
	} 
   	}
	
	/**
	 * Empties both static lists and resets the strip without the add-photo icon; initGallery
	 * re-adds it when the next instance starts with an empty list.
	 */
	final void clearImages() {
		thumbnails.clear();
		imagePaths.clear();
		PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(
				getApplicationContext(), thumbnails);
		gallery.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	final void takePhoto() {
		// With EXTRA_OUTPUT set, the camera writes the full-size photo to tmpFile and returns with
		// request code 1.
		Intent getImageByCamera = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		tmpFile = new File(Environment.getExternalStorageDirectory(),
				"renmai/buffimage" + (++photoIndex) + ".jpg");
		AppUtils.logDebug("DOG", "i = " + photoIndex);
		// 拍照照片路径
		photoUri = Uri.fromFile(tmpFile);

		Log.i("CCC", "tempFile = " + tmpFile.toString());
		// Queued before the camera runs; onActivityResult removes it again by photoUri.getPath()
		// if the user cancels.
		imagePaths.add(tmpFile.toString());
		Log.i("CCC", "path.size = " + imagePaths.size());
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(getImageByCamera, 1);
	}
	
	final void pickPhoto() {
		// Opens an image picker over external media; its result comes back with request code 2 and
		// is decoded by loadImage(data).
		Intent getImage = new Intent(Intent.ACTION_PICK, null);
		getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		Log.i("CCC", "MediaStore.Images.Media.EXTERNAL_CONTENT_URI:"+MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		getImage.putExtra("return-data", true);

		startActivityForResult(getImage, 2);
		Log.i("YYY", "here1");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is logged here. Below, a cancelled camera drops its queued path.
		switch (resultCode) {
		// 如果取消操作
		case 0:
			AppUtils.logDebug("CCC", "cancle");
			break;
		default:
			break;
		}

		// Request codes: 1 camera, 2 gallery, 5 industry picker.
		switch (requestCode) {
		// 如果是照相操作
		case 1:
			if (resultCode == RESULT_CANCELED) {
				if (photoUri != null) {
					imagePaths.remove(photoUri.getPath());
				}
				break;
			}
			// Any result other than cancel decodes the captured file.
			loadImage(null);
			break;
		// 如果是相册操作
		case 2:
			// Without an intent there is no URI to resolve, so nothing is loaded.
			if (null != data) {
				loadImage(data);
			}
			break;
		// 行业
		case 5:
			if (null != data && data.getExtras() != null) {
				// The picker returns a numeric id and a display name under the city key; the id is
				// kept as a string for the request.
				industry_t = data.getExtras().getInt("id") + "";
				tv_hangye.setText(data.getExtras().getString("city"));
			} else if (data == null) {
				AppUtils.logDebug("666", "data = " + data);
			}
		}

	}
	
	private void initGallery() {
		gallery = (Gallery) this.findViewById(R.id.Gallery01);
		// 添加加号
		if(thumbnails.size()==0) {
		Drawable addDrawable = getResources().getDrawable(
				R.drawable.tjtp2x);
		thumbnails.add(addDrawable);
		}
		
		gallery.setAdapter(new PhotoGalleryAdapter(getApplicationContext(),
				thumbnails));
		gallery.setSelection((thumbnails.size()-2));
		gallery.setOnItemClickListener(new ImageGridClickListener(this));
		
	}

	private void initViews(){
		rbOffer = (RadioButton) this.findViewById(R.id.rb_offer);
		// Offer is preselected, so type defaults to provide.
		rbOffer.setChecked(true);
		rbNeed = (RadioButton) this.findViewById(R.id.rb_need);
		rlIndustry = (RelativeLayout) this.findViewById(R.id.rl_publish_industry);
		et_title = (EditText) this.findViewById(R.id.et_publish_title);
		et_content = (EditText) this.findViewById(R.id.et_publish_content);
		et_contact_way = (EditText) this.findViewById(R.id.et_publish_contact_way);
		bt_publish = (Button) this.findViewById(R.id.bt_publish);
		tv_hangye = (TextView) this.findViewById(R.id.tv_hy);
//		==============事件监听
		bt_publish.setOnClickListener(this);
		rlIndustry.setOnClickListener(this);
		//默认行业
		String tag = LoginUserHolder.getCurrentUser().getIndustry_t();
		String tag_name = LoginUserHolder.getCurrentUser().getIndustry();
		AppUtils.logDebug("666", "industry_t = "+tag+"       industry = "+tag_name);
		if(!tag.equals("") && !tag_name.equals("")){
			industry_t = tag;
			tv_hangye.setText(tag_name);
		}
		//获取个人资料中的号码
		String right_phone = LoginUserHolder.getCurrentUser().getMobile();
		AppUtils.logDebug("333", "tel = "+right_phone);
		if(!right_phone.equals("")){
			contact_way = right_phone;
			et_contact_way.setText(right_phone);
		}
		
	}
	 private void initSpinner() {  
			// Adds the four labels in order, so spinner positions 0 to 3 are ten days, twenty
			// days, thirty days and long-term.
			for (int i = 0; i < 4; i++) {
				switch (i) {
				case 0:
					deadDayOptions.add("十天"); 
					break;
				case 1:
					deadDayOptions.add("二十天");
					break;
				case 2:
					deadDayOptions.add("三十天");
					break;
				case 3:
					deadDayOptions.add("长期有效");
					break;
				default:
					break;
				}
			}
			et_dead_day_spinner =  (Spinner) findViewById(R.id.et_publish_dead_day);  
			spinner_adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, deadDayOptions);  
			spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
			et_dead_day_spinner.setAdapter(spinner_adapter);  
			et_dead_day_spinner.setOnItemSelectedListener(new ValidDaysSpinnerListener(this));
			et_dead_day_spinner.setOnTouchListener(new PublishTouchListener(this));
			et_dead_day_spinner.setOnFocusChangeListener(new PublishFocusListener(this));
	    }  
	
	@Override
	public void onError(int errorCode, RequestType type) {
		// The dialog exists only after a submit, hence the null check.
		if(loadingDialog2!=null) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onResponse(String response, RequestType type) {
		try {
			// success 1 posts message 3 and success 0 posts message 4, both carrying the server's
			// message in msg; any other value posts nothing and leaves the dialog showing.
			JSONObject object6 = new JSONObject(response);
			//传递参数的类型都是json字符串
			if (object6.getInt("success") == 1) {
				msg = object6.getString("message");
				handler10.sendEmptyMessage(3);
			} else if (object6.getInt("success") == 0) {
				msg = object6.getString("message");
				handler10.sendEmptyMessage(4);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// An unparseable reply posts nothing, so the dialog is dismissed here.
			if(loadingDialog2!=null) {
				loadingDialog2.dismiss();
			}
		}

		
	}
	
	
	 @Override  
	 public void onClick(View v) {  
	     switch (v.getId()) {
	     case R.id.bt_publish:
	    	 boolean isNetworkAvailable = AppUtils
						.isNetworkAvailable(context);
				if (isNetworkAvailable) {
					submitPublish();
				} else {
					Toast.makeText(context, "请检查网络设置...", Toast.LENGTH_SHORT)
							.show();
				}
				break;
	     case R.id.rl_publish_industry:
	    	 Intent intent  = new Intent(getApplicationContext(), SelIndustryActivity.class);
	    	// Request code 5 matches the industry case in onActivityResult.
	    	intent.putExtra("tag", 2);
  	 		startActivityForResult(intent,5);
  	 		overridePendingTransition(R.anim.in_from_right,
  	 				R.anim.out_to_left);
	    	 break;
	     }
	     
	 }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		refreshGallery();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first back event acts; held-key repeats fall through and return false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Starts async file cleanup, returns result 6 and finishes; clearImages still runs
			// afterwards because finish does not destroy the views at once.
			StorageUtils.clearRootFilesAsync();
			setResult(6);
			this.finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			clearImages();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshGallery();
	}
	/**
	 * Layout back-button handler with the same steps as the back key.
	 */
	public void publishBack(View view) {
		StorageUtils.clearRootFilesAsync();
		setResult(6);
		finish();
		overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
		clearImages();
	}
	
}
