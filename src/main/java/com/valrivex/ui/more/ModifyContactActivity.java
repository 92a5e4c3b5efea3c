/*
 * Lets the logged-in user edit five contact fields: email, mobile, landline, address and QQ.
 * onCreate takes the current user from LoginUserHolder, builds the title bar, finds the fields and
 * prefills them. The save button posts all five values with the session token and secret to
 * Account/updateContact/. The reply is parsed by FriendsParser and passed to ModifyContactHandler
 * as message 1, while an error only dismisses the progress dialog.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.valrivex.R;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

public class ModifyContactActivity extends BaseActivity {

	private EditText emailEdit;
	private EditText phoneEdit;
	private EditText telphoneEdit;
	private EditText addrEdit;
	private EditText qqEdit;

	Context context;
	private LoginUser loginUser;
	Handler handler = new ModifyContactHandler(this);

	@Override
	public void onResponse(String response, RequestType type) {
		Message message = new Message();
		message.obj = FriendsParser.parseMessage(response);
		message.what = 1;
		handler.sendMessage(message);

	}

	@Override
	public void onError(int code, RequestType type) {
		AppUtils.dismissSmallProgress();
	}

    // Used to find the views from the layout xml file
	private void initProgressDialog() {
		emailEdit = (EditText) findViewById(R.id.contact_email);
		phoneEdit = (EditText) findViewById(R.id.contact_phone);
		telphoneEdit = (EditText) findViewById(R.id.contact_telphone);
		addrEdit = (EditText) findViewById(R.id.contact_addr);
		qqEdit = (EditText) findViewById(R.id.contact_qq);

	}

	/**
	 * Needs initProgressDialog to have found the fields and loginUser to be set first, or the
	 * EditText references are null. onCreate keeps that order.
	 */
	private void fillFields() {
		emailEdit.setText(loginUser.getEmail());
		phoneEdit.setText(loginUser.getMobile());
		telphoneEdit.setText(loginUser.getTelphone());
		addrEdit.setText(loginUser.getAddress());
		qqEdit.setText(loginUser.getQq());
	}

	private void setupTitleBar() {
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		titleView.setText("更新联系方式");
		moreButton.setText("保存");
		moreButton.setVisibility(View.VISIBLE);
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;
		case R.id.renmai_my_more_btn:
			// The progress spinner is shown only when a network is available, but submitContact
			// runs in either case; onError dismisses the spinner.
			if (AppUtils.isNetworkAvailable(context)) {
				AppUtils.showSmallProgress(this, "正在保存修改的内容...");
			}

			submitContact();
			break;
		}
	}

	/**
	 * The token and secret are read from LoginUserHolder at send time rather than from loginUser.
	 * Field text is sent as typed, empty strings included. phoneEdit goes out as "mobile" and
	 * telphoneEdit as "telphone".
	 */
	private void submitContact() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("email", emailEdit.getText().toString());
		params.put("telphone", telphoneEdit.getText().toString());
		params.put("mobile", phoneEdit.getText().toString());
		params.put("qq", qqEdit.getText().toString());
		params.put("address", addrEdit.getText().toString());

		// The request is tagged GETWEIBOLIST. onResponse ignores the tag, so every response
		// reaches the handler as message 1.
		sendPostRequest("Account/updateContact/", params,
				RequestType.GETWEIBOLIST);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Cached here so fillFields can prefill the form from it.
		loginUser = LoginUserHolder.getCurrentUser();
		setContentView(R.layout.more_modyfi_contact);
		
		initHeadView();
		setupTitleBar();
		initProgressDialog();

		fillFields();
	}

	
}
