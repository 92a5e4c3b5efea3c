/*
 * Shows one failed card upload. loadCard reads the card id from the launching intent, loads that
 * upload from CardUploadDao, and shows its failure message and large thumbnail. Delete posts the
 * id together with the current user's token pair to Card/deleteCardImg/. On a success reply,
 * onResponse removes the local row and signals handler78. Continue opens the recognition screen
 * instead.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCardUpload;
import com.valrivex.db.dao2.CardUploadDao;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.card.RenmaiCardRecActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiCardHandlingFail extends BaseActivity {
	private Button returnButton = null;
	private ImageView thumbImage;
	private TextView reasonText;
	private Button continueButton;
	private Button deleteButton;
	private ImageLoader imageLoader;
	/**
	 * Set once in loadCard and reused by both the delete request and the local delete after a
	 * successful reply.
	 */
	private int cardId;
	private RenmaiCardUpload card = new RenmaiCardUpload();

	private void loadImage(ImageView image, String url) {
		imageLoader.display(url, image, false);

	}

	private void initViews() {
		returnButton = (Button) findViewById(R.id.renmai_card_return_btn);
		thumbImage = (ImageView) findViewById(R.id.renmai_card_handling_fail_img);
		reasonText = (TextView) findViewById(R.id.renmai_card_handling_fail_reson);
		continueButton = (Button) findViewById(R.id.renmai_card_handling_fail_continue);
		deleteButton = (Button) findViewById(R.id.renmai_card_handling_fail_delete);
	}

	private void loadCard() {
		// Created before loadImage runs at the end of this method, since loadImage calls display
		// on this loader.
		imageLoader = new ImageLoader(this);
		Bundle extras = this.getIntent().getExtras();
		// This throws if the intent has no extras. A missing key gives 0.
		cardId = extras.getInt("");
		
		returnButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		
		// Replaces the placeholder RenmaiCardUpload with the stored row for cardId.
		card = CardUploadDao.getCardUpload(this, cardId);
		reasonText.setText("名片识别失败原因："+card.getMes());
		AppUtils.logDebug("图片地址===========================", card.getBig_thumb());
		this.loadImage(thumbImage, card.getBig_thumb());
	}

	@Override
	public void onResponse(String decode, RequestType requestType) {
		try {
			JSONObject jo = new JSONObject(decode);
			int success = jo.getInt("success");

			// Only success 1 deletes the local upload. requestType is not checked because
			// deleteCard is the only request this screen sends.
			if (success == 1) {
				CardUploadDao.deleteCardUpload(this, cardId);
				handler78.sendEmptyMessage(1);
			} else {
				// Other replies show the server message as a toast; a malformed body is only
				// printed.
				String message = jo.getString("message");
				AppUtils.showToastOnLooper(this, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public Handler handler78 = new CardDeleteHandler(this);

	@Override
	public void onError(int msgCode, RequestType requestType) {
		
	}

	public void initProgressDialog() {
		AppUtils.startActivityPlain(this, RenmaiCardRecActivity.class);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void deleteCard() {
		AppUtils.showSmallProgress(this, "名片删除中...");
		RequestParams params = new RequestParams();
		// Both token fields come from LoginUserHolder's current user, which must be present when
		// delete is tapped.
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("id", cardId);
		sendPostRequest("Card/deleteCardImg/", params, RequestType.RENMAI_CARD_DELETE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_card_return_btn:
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.renmai_card_handling_fail_continue:
			initProgressDialog();
			break;
		case R.id.renmai_card_handling_fail_delete:
			deleteCard();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.renmai_card_handling_fail);
		initViews();
		loadCard();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

}
