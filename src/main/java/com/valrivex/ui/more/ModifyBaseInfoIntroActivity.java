/*
 * Edits a free-text introduction. The text arrives in the launching Intent's "intro" extra and is
 * shown in an editable field. The confirm button hands it back to the caller with result code 1
 * under the same key. This class sends no request itself, yet any network response is still parsed
 * by FriendsParser and passed to the handler as message 1.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.valrivex.R;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class ModifyBaseInfoIntroActivity extends BaseActivity {

	private EditText introEdit;

	Context context;
	Handler handler = new ModifyBaseInfoIntroHandler(this);

	@Override
	public void onResponse(String response, RequestType type) {
		Message message = new Message();
		message.obj = FriendsParser.parseMessage(response);
		message.what = 1;
		handler.sendMessage(message);
	}

	@Override
	public void onError(int code, RequestType type) {

	}

	/**
	 * Wires the title bar's back and more buttons to onClick and turns the more button into a
	 * visible confirm button. onCreate calls it after initHeadView.
	 */
	private void initProgressDialog() {
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		titleView.setText("编辑简介");
		moreButton.setText("确定");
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
			Intent back = new Intent();
			// The edited text goes back under the same "intro" key it arrived with. Result code 1
			// is the only result this screen sets; the back button finishes without one.
			back.putExtra("intro", introEdit.getText().toString());
			setResult(1, back);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.more_modyfi_intro);
		initHeadView();
		initProgressDialog();
		introEdit = (EditText)findViewById(R.id.intro_edit);

		// If the extra is missing, getStringExtra returns null and the field stays empty.
		introEdit.setText(getIntent().getStringExtra("intro"));
	}


}
