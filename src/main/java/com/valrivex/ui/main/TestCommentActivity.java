/*
 * Sets up the shared comment view in AppConfig and fetches its comment list. onCreate configures
 * AppConfig.commentView for app id 4, author 1 and type event, then sends a GET request. The
 * COMMON_GET_COMMENT reply is handed to that view as JSON, and message 1 is posted to handler58.
 * The button opens CommonCommentActivity with the same values.
 */
package com.valrivex.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.parser.CommentView;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

public class TestCommentActivity extends BaseActivity
{

	Button commentButton;

	LinearLayout commentLayout;

	/**
	 * Sends the comment-list request with the current user's token and secret, plus app id 4 and
	 * type event; the reply arrives in onResponse.
	 */
	private void initProgressDialog()
	{

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());

		params.put("appid", 4 + "");
		params.put("type", "event");
		sendGetRequest("Comment/getCommentList/", params,
				RequestType.COMMON_GET_COMMENT);
	}

	@Override
	public void onResponse(String response, RequestType type)
	{
		// Replies of other request types are ignored.
		if (type == RequestType.COMMON_GET_COMMENT)
		{
			AppConfig.commentView.setJsonString(response);
			handler58.sendEmptyMessage(1);
		}
	}

	/**
	 * A field initializer runs before onCreate, so the handler exists before the request is sent.
	 */
	public Handler handler58 = new TestCommentHandler(TestCommentActivity.this);

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		AppUtils.logDebugLabeled(AppConfig.TAG, "click", v.getTag());
		switch (v.getId())
		{
		case R.id.button1:
			Bundle extras = new Bundle();
			// These extras mirror the app id, author and type given to the comment view in
			// onCreate.
			extras.putInt("appid", 4);
			extras.putInt("author_uid", 1);
			extras.putString("title", "");
			extras.putString("type", "event");

			AppUtils.startActivityWithBundle(this,
					CommonCommentActivity.class, extras);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_comment_activity);

		commentButton = (Button) findViewById(R.id.button1);
		commentButton.setOnClickListener(this);

		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);

		// Assigned before initProgressDialog, because onResponse writes the reply into this shared
		// view.
		AppConfig.commentView = new CommentView(TestCommentActivity.this);

		AppConfig.commentView.setAppId(4);
		AppConfig.commentView.setAuthorUid(1);
		AppConfig.commentView.setTitle("");
		AppConfig.commentView.setType("event");

		initProgressDialog();

	}

	@Override
	public void onError(int errorTypeCode, RequestType errType)
	{

	}

}
