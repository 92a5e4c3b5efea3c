/*
 * Displays the chat_choice_member layout and nothing more. The request callbacks that BaseActivity
 * requires are left empty, so responses delivered here have no effect.
 */
package com.valrivex.ui.chat;

import android.os.Bundle;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

/**
 * @ClassName: ChatChoiceMemberActivity
 * @Description: （选择聊天联系人）
 */
public class ChatChoiceMemberActivity extends BaseActivity {

    @Override
    public void onError(int errorCode, RequestType action) {

    }

    @Override
    public void onResponse(String result, RequestType action) {

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_choice_member);

    }

}
