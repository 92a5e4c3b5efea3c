/*
 * Edits the user's display name and sex. The form is prefilled from PersonCard.userView, a static
 * field read when this activity is constructed. Saving posts the name, a fixed type "base" and a
 * sex code of 1 or 2 to Account/updateBase/ with the session token. The parsed reply goes to
 * ModifyNameHandler as message 1, and an error only dismisses the progress dialog.
 */
package com.valrivex.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrivex.R;
import com.valrivex.db.bean.UserView;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

public class ModifyNameInfoActivity extends BaseActivity {

	
	private EditText            nameEdit;
	private RadioGroup    sexGroup;
	private RadioButton   maleButton;
	private RadioButton   femaleButton;

	/**
	 * Captured at construction time. If it is null then, fillFields leaves the name and sex
	 * untouched.
	 */
	UserView userView = PersonCard.userView;
	private int sex;

	Handler handler = new ModifyNameHandler(this);

	@Override
	public void onResponse(String response, RequestType type) {
		Message message = new Message();
		message.what = 1;
		message.obj = FriendsParser.parseMessage(response);
		handler.sendMessage(message);
		
	}

	@Override
	public void onError(int code, RequestType type) {
		AppUtils.dismissSmallProgress();
	}
	
	private void initProgressDialog() {
		nameEdit = (EditText) findViewById(R.id.uname);
		sexGroup = (RadioGroup)findViewById(R.id.radioGroup1);	
		maleButton = (RadioButton)findViewById(R.id.radio0);
		femaleButton = (RadioButton)findViewById(R.id.radio1);
	}

	private void fillFields() {
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		titleView.setText("姓名修改");
		moreButton.setText("保存");
		moreButton.setVisibility(View.VISIBLE);
		
		if (userView != null) {
			nameEdit.setText(userView.getUname());
			AppUtils.logDebugLabeled("long", "getSex", userView.getSex());
			// equals is called on getSex, so a null sex would throw here. Any value other than
			// "先生", including an empty string, selects female.
			if (userView.getSex().equals("先生")) {
				maleButton.setChecked(true);
			} else {
				femaleButton.setChecked(true);
			}
		}
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			break;
		case R.id.renmai_my_more_btn:
			AppUtils.showSmallProgress(this, "正在保存修改的内容...");
			submitName();
			break;
		}
	}

	private void submitName() {
		RequestParams params = new RequestParams();
		
		params.put("token",LoginUserHolder.getCurrentUser()
				.getToken());
		
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());

		params.put("uname",nameEdit.getText().toString());
		params.put("type", "base");

		// The code depends only on the male button. Checked gives 1; anything else, including
		// neither button checked, gives 2.
		if (maleButton.isChecked()) {
			sex = 1;
		} else {
			sex = 2;
		}
		
		params.put("sex", sex);

		sendPostRequest(
				"Account/updateBase/",
				params, RequestType.GETWEIBOLIST);		
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result code falls to default and returns, so results are ignored after the
		// superclass call.
		switch (resultCode) {
		default:
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_modify_name_info);

		initHeadView();
		initProgressDialog();
		
		// Must follow initProgressDialog, which finds the name field and radio buttons that this
		// fills. The title bar buttons it wires are used after initHeadView.
		fillFields();
	}

}
