/*
 * Shows the logged-in user's QR business card. onCreate binds the views, fills the avatar and
 * profile text from LoginUserHolder's current user, then has QrCodeGenerator build a QR bitmap
 * with the launcher icon as its logo. The bitmap encodes a small JSON object holding the user's
 * uid; it is written as a PNG under external storage and then displayed. The more button opens a
 * bottom popup whose two buttons get ShareClickListener and SaveClickListener. shareToWeibo posts
 * that PNG's path, and onResponse shows a toast when that post succeeds. The setup steps must run
 * in order, because initProgressDialog binds the views and creates the image loader that findView
 * uses.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.utils.ImageUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

public class QuickMarkCardActivity extends BaseActivity {
	
	private ImageView qrImage;
	private ImageView avatarView;
	private TextView nameView;
	private TextView postView;
	private TextView companyView;
	private TextView numView;
	private TextView addrView;
	
	/**
	 * Both buttons live in dialogView, the inflated popup layout, not in the activity's own
	 * layout.
	 */
	Button shareButton;
	Button saveButton;
	View dialogView;
	
	Context activityContext;
	private int loadState;
	
	Bitmap qrBitmap;
	private ImageLoader imageLoader;
	/**
	 * Built on the first more-button click and reused after that; it stays null until then, which
	 * onTouchEvent checks.
	 */
	PopupWindow menuPopup = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_quickmark);
		
		activityContext = this;
		
		initHeadView();
		initProgressDialog();
		findView();
		setupButtons();
		
		loadState = 1;
		generateQrCode();
	}
	
	private void initProgressDialog() {
		imageLoader = new ImageLoader(this);
		qrImage = (ImageView) findViewById(R.id.imageview);
		
		avatarView = (ImageView)findViewById(R.id.mark_avatar);
		nameView = (TextView)findViewById(R.id.mark_name);
		postView = (TextView)findViewById(R.id.mark_post);
		companyView = (TextView)findViewById(R.id.mark_company);
		numView = (TextView)findViewById(R.id.mark_num);
		addrView = (TextView)findViewById(R.id.mark_addr);
		
		dialogView = LayoutInflater.from(this).inflate(R.layout.chat_menu_dialog,null);
		shareButton= (Button) dialogView.findViewById(R.id.exitBtn0);
		saveButton = (Button) dialogView.findViewById(R.id.exitBtn1);
	}

	private void findView() {
		imageLoader.display(LoginUserHolder.getCurrentUser().getBigimg(), avatarView,false);
		titleView.setText("二维码名片");
		
		nameView.setText(LoginUserHolder.getCurrentUser().getUname());
		postView.setText(LoginUserHolder.getCurrentUser().getPosition());
		companyView.setText(LoginUserHolder.getCurrentUser().getCompany());
		numView.setText(LoginUserHolder.getCurrentUser().getRenmai_number());
		addrView.setText(LoginUserHolder.getCurrentUser().getAddress());
	}
	
	private void setupButtons() {
		moreButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}

	private void generateQrCode() {
		// The QR payload is a two-field JSON object: the current user's uid and a fixed company
		// value.
		String content = "{\"uid\":\"" + LoginUserHolder.getCurrentUser().getUid() + "\",\"company\":\"www.company.example\"}";
		BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher);
		Bitmap logo = bd.getBitmap();
		try {
			// createQrBitmap may throw WriterException; the catch below only prints the trace, so
			// then no file is written and qrImage stays empty.
			qrBitmap = QrCodeGenerator.createQrBitmap(content, logo);
			//将二维码存入本地
			ImageUtils.saveAsPng(qrBitmap, Environment.getExternalStorageDirectory() + "/renmai/quikcard.png");
			qrImage.setImageBitmap(qrBitmap);
		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}
	}
	
	final void shareToWeibo() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("from", "2");
		params.put("content", "我的二维码名片");
		// This is the same path generateQrCode writes to, so sharing sends whatever PNG that
		// method last saved there.
		params.put("pic", Environment.getExternalStorageDirectory() + "/renmai/quikcard.png");
		sendPostRequest("Weibo/doSaveWeibo/", params, RequestType.FFIENDS_DOWEIBO);
	}

	@Override
	public void onError(int statusCode,RequestType requestType) {
	}
	
	@Override
	public void onResponse(String response,RequestType requestType) {
		if (requestType == RequestType.FFIENDS_DOWEIBO) {
			AppUtils.showToastOnLooper(activityContext, "分享成功！");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
	 	case  R.id.renmai_my_return_btn: {
	 		finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);	
			break;
	 	}
	 	case R.id.renmai_my_more_btn: {
	 		shareButton.setText("分享到动态");
	 		shareButton.setOnClickListener (new ShareClickListener(this));
	 		
	 		saveButton.setText("保存到本地");
	 		saveButton.setOnClickListener(new SaveClickListener(this));
	 		
	 		if (menuPopup == null) {
	 			// On first open the popup is full width and 170 dp tall. It is built focusable,
	 			// but the later setFocusable(false) overrides that. The plain background drawable
	 			// is set together with outside touchability so that a tap outside the popup can
	 			// dismiss it.
	 			menuPopup = new PopupWindow(dialogView, 
	 					LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activityContext, 170.0F), true);
	 			menuPopup.setAnimationStyle(R.style.AnimBottom);
		        menuPopup.setBackgroundDrawable(new BitmapDrawable());
		        menuPopup.setOutsideTouchable(true);
		        menuPopup.setFocusable(false);
	 		} else {
	 			// On later opens a showing popup is dismissed first, so showAtLocation below opens
	 			// it again at the bottom of the quickmark view.
	 			menuPopup.dismiss();
	 		}
	 		menuPopup.showAtLocation((View) findViewById(R.id.quickmark), Gravity.BOTTOM, 0, 0);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
	 		break;
	 	}
		}
	}
	/** 按下键监听  */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean re = false;
		// Only the first back press is handled, not auto-repeats: it closes the screen with the
		// slide-out animation and returns true to consume the event. Other keys return false
		// without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);	
			re = true;
		}
		return re;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AppUtils.logDebugLabeled("long", "onTouchEvent", "onTouchEvent");
		// Only touches that no child view consumed reach this method; such a touch closes an open
		// menu, then the event goes on to the superclass.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		return super.onTouchEvent(event);
	}
	
}
