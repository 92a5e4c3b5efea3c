/*
 * Screen for posting a new comment or a reply to one. onCreate reads the target's ids, title and
 * type from the intent extras, and the token and auth secret from the cached login user. Tapping
 * send builds the request, shows a progress indicator and posts it as COMMON_SAVE_COMMENT. The
 * reply or failure then becomes code 1 or 2 on commentHandler, which is created in the constructor
 * so it exists before any request.
 */
package com.valrivex.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

public class CommonCommentActivity extends BaseActivity {
    public CommonCommentActivity() {
        commentHandler = new CommentResultHandler(this);
    }

    private void sendComment(String token, String auth_token_secret, int appid, String type, int author_uid, String title, String comment) {
        RequestParams p = new RequestParams();
        p.put("token", token);
        p.put("auth_token_secret", auth_token_secret);
        p.put("appid", appid);
        p.put("type", type);
        p.put("author_uid", author_uid);
        p.put("title", title);
        p.put("comment", comment);
        AppUtils.showSmallProgress(this, "正在提交评论...");
        sendPostRequest("Comment/doAddComment/", p, RequestType.COMMON_SAVE_COMMENT);
    }

    /**
     * Uses the same endpoint and request type as sendComment, and adds to_id and uid to identify
     * the comment being answered.
     */
    private void sendReplyComment(String token, String auth_token_secret, int appid, String type, int author_uid, String title, String comment, int to_id, int uid) {
        RequestParams p = new RequestParams();
        p.put("token", token);
        p.put("auth_token_secret", auth_token_secret);
        p.put("appid", appid);
        p.put("type", type);
        p.put("author_uid", author_uid);
        p.put("title", title);
        p.put("comment", comment);
        p.put("to_id", to_id);
        p.put("uid", uid);
        AppUtils.showSmallProgress(this, "正在提交评论...");
        sendPostRequest("Comment/doAddComment/", p, RequestType.COMMON_SAVE_COMMENT);
    }

    /**
     * Extras are read without defaults, so a missing int becomes 0, a missing string null and a
     * missing isRe false. The extras bundle itself must not be null.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        AppUtils.logDebugLabeled("long", "budel", bundle);
        appId = bundle.getInt("appid");
        authorUid = bundle.getInt("author_uid");
        title = bundle.getString("title");
        type = bundle.getString("type");
        isReply = bundle.getBoolean("isRe");
        replyName = bundle.getString("name");
        toId = bundle.getInt("to_id");
        uid = bundle.getInt("uid");
    }

    /**
     * Every request failure maps to code 2 whatever its type.
     */
    @Override
    public void onError(int i, RequestType requesttype) {
        commentHandler.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(String s, RequestType requesttype) {
        // Only COMMON_SAVE_COMMENT replies are acted on, and they arrive here only when
        // handleResponse did not intercept a success value of 100.
        if (requesttype == RequestType.COMMON_SAVE_COMMENT)
            commentHandler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        AppUtils.logDebugLabeled(AppConfig.TAG, "", "aaaaa");
        switch (view.getId()) {
            default:
                break;
            case R.id.comment_btn_send:
                if (isReply) {
                    // A reply is prefixed with the target's name, so replyName R and typed text T
                    // give "@R:T".
                    commentText = (new StringBuilder("@")).append(replyName).append(":").append(commentInput.getText().toString()).toString();
                    sendReplyComment(token, authTokenSecret, appId, type, authorUid, title, commentText, toId, uid);
                } else {
                    commentText = commentInput.getText().toString();
                    sendComment(token, authTokenSecret, appId, type, authorUid, title, commentText);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_comment_do);
        AppUtils.logDebugLabeled("long", "oncret....22222222222222222222222222222", "");
        readExtras();
        // getCurrentUser may reload from the database, so the token and secret come from the
        // stored login.
        token = LoginUserHolder.getCurrentUser().getToken();
        authTokenSecret = LoginUserHolder.getCurrentUser().getAuth_token_secret();
        commentInput = (EditText) findViewById(R.id.comment_edit_text_msg);
        commentInput.setText("");
        sendButton = (Button) findViewById(R.id.comment_btn_send);
        sendButton.setOnClickListener(this);
        // The hint names the person being replied to, or shows a generic prompt for a new comment.
        if (isReply)
            commentInput.setHint((new StringBuilder("回复")).append(replyName).toString());
        else
            commentInput.setHint("发表咨询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isReply = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // A touch that reaches the activity itself, outside any view that consumes it, closes the
        // screen on its first event.
        finish();
        return super.onTouchEvent(motionevent);
    }

    EditText commentInput;
    /**
     * Receives code 1 after a successful save and code 2 after any request error.
     */
    Handler commentHandler;
    private String authTokenSecret;
    private int appId;
    private int authorUid;
    private int toId;
    private int uid;
    private String replyName;
    private boolean isReply;
    private String token;
    private String type;
    private String title;
    private String commentText;
    private Button sendButton;
}
