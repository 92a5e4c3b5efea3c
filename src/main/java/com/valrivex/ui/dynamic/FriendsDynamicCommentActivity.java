/*
 * Shows a reply overlay for a comment on a post. The post id, the id of the comment being replied
 * to, the reply uid, the name and the list position all come from intent extras. The edit field is
 * focused and given a FaceInputPanel. On send, the text and the extras go to
 * WeiboActions.postReply and the overlay closes; a stray touch also closes it. onCreate has to
 * find the views first, then read the extras, then call setupListeners, which uses both sendButton
 * and replyUname.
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
import com.valrivex.ui.adapter.WeiboActions;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

public class FriendsDynamicCommentActivity extends BaseActivity {

    EditText editText;
    /**
     * Static, so whatever value is here is shared by every instance and applied as the field hint
     * during setup.
     */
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

    private void setupListeners() {
        sendButton.setOnClickListener(this);
        // Without a name the field keeps the static hint; with one, the hint becomes "回复" followed
        // by the name.
        if (replyUname != null) {
            editText.setHint("回复" + replyUname);
        }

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
                // Empty input is passed on as "" and is still posted.
                if (TextUtils.isEmpty(editText.getText())) {
                    content = "";
                } else {
                    content = editText.getText().toString();
                }

                WeiboActions.postReply(weiboId, replyCommentId, replyUid, content, position, replyUname);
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
