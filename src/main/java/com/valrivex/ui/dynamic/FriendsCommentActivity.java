/*
 * Shows a form for commenting on the post whose id arrives as the "weiboId" extra. The submit
 * button sends the text with WeiboActions.postComment and closes the screen without waiting for a
 * reply. The back button only closes it.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valrivex.R;
import com.valrivex.ui.adapter.WeiboActions;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class FriendsCommentActivity extends BaseActivity {

    EditText commentEdit;
    private String commentText;
    private int weiboId;

    /**
     * Bundle.getInt returns 0 when "weiboId" is missing.
     */
    private void initProgressDialog() {
        Bundle bundle = this.getIntent().getExtras();
        weiboId = bundle.getInt("weiboId");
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
            case R.id.renmai_my_return_btn:
                this.finish();
                break;
            case R.id.renmai_my_more_btn:
                // The text is sent as it stands, even when it is empty.
                commentText = commentEdit.getText().toString();
                WeiboActions.postComment(weiboId, commentText, this);
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_comment_do);
        // backButton, moreButton and titleView are used only after initHeadView has run.
        initHeadView(); // 获得头部按钮

        initProgressDialog();

        commentEdit = (EditText) findViewById(R.id.comment_edit_text_msg);
        commentEdit.setText("");
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        moreButton.setText("提交");
        titleView.setText("发表评论");

    }

}
