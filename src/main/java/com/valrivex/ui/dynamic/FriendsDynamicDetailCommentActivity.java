/*
 * Works the same way as the reply overlay: it reads the post id, the replied-to comment id, the
 * uid, the name and the position from extras, and focuses the edit field with a FaceInputPanel. On
 * send it calls DynamicActions.addComment instead, then closes. A stray touch also closes the
 * overlay.
 */
package com.valrivex.ui.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valrivex.R;
import com.valrivex.ui.adapter.DynamicActions;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

public class FriendsDynamicDetailCommentActivity extends BaseActivity {

	EditText editText;
	public static String hint = "";
	Button sendButton;
	private String content;
	private Context context;
	private int weiboId;
	private int replyUid;
	private int position;
	private int replyCommentId;
	private String replyUname;

	private void initProgressDialog() {
		editText = (EditText) findViewById(R.id.edit_text_msg);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.setHint(hint);

		editText.requestFocus();
		sendButton = (Button) findViewById(R.id.chat_btn_send);
		// Depends on context, which onCreate assigns before calling this method.
		new FaceInputPanel(context, editText);

	}

	private void readExtras() {
		Bundle bundle = this.getIntent().getExtras();
		// Missing int extras read as 0, and a missing "uname" reads as null.
		weiboId = bundle.getInt("weiboId");
		replyCommentId = bundle.getInt("replyCommentId");
		position = bundle.getInt("position");
		replyUname = bundle.getString("uname");
		replyUid = bundle.getInt("replyUid");
		AppUtils.logDebugLabeled("long", "bundle.getInt(repl", replyUid);

	}

	/**
	 * The hint is not changed to the reply name here, so it stays the static hint.
	 */
	private void setupListeners() {
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onError(int type, RequestType errorData) {

	}

	@Override
	public void onResponse(String result, RequestType responseData) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int vID = v.getId();
		switch (vID) {
		case R.id.chat_btn_send:
			// Empty input is passed on as "" and is still sent.
			if (TextUtils.isEmpty(editText.getText())) {
				content = "";
			} else {
				content = editText.getText().toString();
			}

			DynamicActions.addComment(weiboId, replyCommentId, replyUid, content, position, replyUname);

			this.finish();

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.friends_dynamic_comment);
		initProgressDialog();
		readExtras();
		setupListeners();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}

}
