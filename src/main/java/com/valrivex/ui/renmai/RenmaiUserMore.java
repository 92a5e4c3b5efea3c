/*
 * Shows an action sheet for one contact, set up from intent extras: edit remark, blacklist,
 * delete, view card images, or cancel. The remark, blacklist and delete actions open confirmation
 * dialogs whose listeners receive this activity. Replies of the matching request types are handled
 * in onResponse, which updates the local card store and flags read by RenmaiUserView and
 * RenmaiCardLeftFragment, then notifies UserMoreHandler. Touches outside the buttons, the back key
 * and cancel all close the sheet with the same upward animation.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.CommonGalleryActivity;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiUserMore extends BaseActivity {

	private Button remarkButton;
	private Button blackButton;
	private Button deleteButton;
	private Button cancelButton;
	private Button cardButton;
	private String positiveImage;
	private String obverseImage;

	/**
	 * Holds 0 to 2 card image URLs, front first and then back, each added only when its extra is
	 * non-null. So gallery position 0 is the front image whenever it exists.
	 */
	ArrayList imageUrls = new ArrayList();
	/**
	 * uid and relationId are 0 when the extras lack them, since Bundle.getInt returns 0 for a
	 * missing key.
	 */
	int uid;
	int relationId;

	/**
	 * Static, so it is shared beyond this instance. It prefills the remark dialog, and on a
	 * successful remark reply its value at that moment is written to the card store under uid.
	 */
	public static String currentRemark;

	String type;

	/**
	 * 处理Handler
	 * 
	 */
	public Handler handler = new UserMoreHandler(this);

	public void initProgressDialog() {
		remarkButton = (Button) findViewById(R.id.renmai_user_remark_name);
		blackButton = (Button) findViewById(R.id.renmai_user_black);
		deleteButton = (Button) findViewById(R.id.renmai_user_delete);
		cancelButton = (Button) findViewById(R.id.renmai_user_cancle);
		cardButton = (Button) findViewById(R.id.renmai_user_card_view);

		remarkButton.setOnClickListener(this);
		blackButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cardButton.setOnClickListener(this);

		// 参数传递
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			relationId = extras.getInt("relationId");
			uid = extras.getInt("uid");
			type = extras.getString("type");

			if (extras.getString("img_positive") != null) {
				positiveImage = extras.getString("img_positive");
				imageUrls.add(positiveImage);
			}
			if (extras.getString("img_obverse") != null) {
				obverseImage = extras.getString("img_obverse");
				imageUrls.add(obverseImage);
			}
		}
		// With no images, the card button is hidden, so viewImages cannot open an empty gallery.
		if (imageUrls.size() == 0) {
			cardButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_user_styles);
		initProgressDialog();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An activity only receives touches that no view consumed, so tapping anywhere but the
		// buttons closes the sheet.
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
			return true;
		}
		return false;
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 编辑备注名
		case R.id.renmai_user_remark_name:
			editRemark();
			break;
		// 加入黑名单
		case R.id.renmai_user_black:
			confirmBlacklist();

			break;
		// 查看名片
		case R.id.renmai_user_card_view:
			viewImages();
			break;
		// 删除人脉
		case R.id.renmai_user_delete:
			confirmDelete();
			break;
		//取消
		case R.id.renmai_user_cancle:
			closeActivity();
			break;
		}
	};


	@Override
	public void onResponse(final String content, final RequestType requestType) {
		// Dismissed before parsing, so the progress indicator closes even when the JSON is
		// malformed.
		AppUtils.dismissSmallProgress();
		try {
			JSONObject jsonObjects = new JSONObject(content);
			int success = jsonObjects.getInt("success");
			// Each type toasts the server message on both outcomes. Only success == 1 changes
			// local state and sends a handler message: 0 for blacklist, 1 for remark, 2 for
			// delete.
			if (requestType == RequestType.RENMAI_USER_MORE_BLACK) {
				if (success == 1) {
					handler.sendEmptyMessage(0);
					// 提示成功
					String message = jsonObjects.getString("message");
					AppUtils.showToastOnLooper(this, message);
				} else {
					// 提示失败
					String message = jsonObjects.getString("message");
					AppUtils.showToastOnLooper(this, message);

				}
			} else if (requestType == RequestType.RENMAI_USER_MORE_REMARK) {
				if (success == 1) {
					// 更新数据库
					RenmaiCardDao.updateCard(this, uid, currentRemark);
					// Set after the store write, so the flag only goes up once the new remark is
					// saved.
					RenmaiUserView.remarkUpdated = true;
					handler.sendEmptyMessage(1);
					// 提示成功
					String message = jsonObjects.getString("message");
					AppUtils.showToastOnLooper(this, message);
				} else {
					// 提示失败
					String message = jsonObjects.getString("message");
					AppUtils.showToastOnLooper(this, message);

				}
			} else if (requestType == RequestType.RENMAI_USER_MORE_DELETE) {
				if (success == 1) {
					// 需要重新加载
					RenmaiCardLeftFragment.needReloadCards = true;
					// 删除卡片，更新数据库
					RenmaiCardDao.deleteCard(this, uid);

					handler.sendEmptyMessage(2);
					// 提示成功
					String message = jsonObjects.getString("message");
					AppUtils.showToastOnLooper(this, message);
				} else {
					// 提示失败
					String message = jsonObjects.getString("message");
					AppUtils.showToastOnLooper(this, message);

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(int status, RequestType requestType) {
		// An error only closes the progress indicator; there is no toast and no handler message.
		AppUtils.dismissSmallProgress();
	}


	public void showBlacklistDialog() {
		// The confirm label and its listener sit on the negative button, and cancel on the
		// positive; keep each listener paired with its label when editing.
		new AlertDialog.Builder(this)
				.setMessage("确定要加入黑名单么？")
				.setTitle("提醒")
				.setNegativeButton("确定",
						new UserMoreBlacklistClickListener(this))
				.setPositiveButton("取消",
						new UserMoreBlacklistCancelListener(this)).create()
				.show();
	}

	public void showDeleteDialog() {
		new AlertDialog.Builder(this)
				.setMessage("确定要删除人脉么？")
				.setTitle("提醒")
				.setNegativeButton("确定",
						new UserMoreDeleteClickListener(this))
				.setPositiveButton("取消",
						new UserMoreDeleteCancelListener(this)).create()
				.show();
	}

	public void showRemarkDialog() {
		LayoutInflater factory = getLayoutInflater();
		View alertDialogView = factory.inflate(
				R.layout.mm_renmai_card_dialog, null);
		// The EditText is passed to the confirm listener so it can read the typed remark; cancel
		// has a null listener, which only dismisses the dialog.
		EditText remark_name=(EditText)alertDialogView.findViewById(R.id.mm_renmai_card_dialog_groups);
		TextView textView = (TextView)alertDialogView.findViewById(R.id.mm_renmai_card_dialog_title);
		textView.setText("请输入备注名");
		remark_name.setText(currentRemark);
		
		 new AlertDialog.Builder(this)
		 .setView(alertDialogView)
		 .setTitle("备注名")
		 .setPositiveButton("确定", new UserMoreRemarkClickListener(this,remark_name))
		 .setNegativeButton("取消", null)
		 .show();
	}

	/**
	 * editRemark, confirmBlacklist and confirmDelete only open their dialogs; the work happens in
	 * the listeners and onResponse.
	 */
	public void editRemark() {
		showRemarkDialog();
	}

	public void confirmBlacklist() {
		showBlacklistDialog();
	}

	public void confirmDelete() {
		showDeleteDialog();
	}

	public void viewImages() {
		Bundle bundle = new Bundle();
		// The gallery opens at index 0 of imageUrls.
		bundle.putStringArrayList("imageUrls", imageUrls);
		bundle.putInt("position", 0);
		AppUtils.startActivityWithBundle(this, CommonGalleryActivity.class,
				bundle);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}

	public void closeActivity() {
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
	}

}
