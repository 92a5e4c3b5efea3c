/*
 * Shows either the order and message list or an apply screen, chosen by the current user's order
 * state, and keeps the list in line with the server's push list. onCreate requests the push list
 * in both layouts. onResponse stores parsed messages locally and signals the Handler with a code
 * for success, other server states, cached data or error. loadMessages refills the shared messages
 * list from local storage. A broadcast of type userWebFeedback reloads it when the list layout is
 * shown.
 */
package com.valrivex.ui.more;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.R;
import com.valrivex.db.bean.LeaveMessage;
import com.valrivex.parser.LeaveMessageParser;
import com.valrivex.ui.adapter.LeaveMessageAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveMessageActivity extends BaseActivity {

    /**
     * Flipped by the manage button, but only while an adapter exists or the mode is already on.
     */
    private boolean isEditMode;

    private LeaveMessageAdapter adapter;

    Context ctx;

    RTPullListView1 listView;

    /**
     * The list handed to the adapter; it is refilled in place rather than replaced so the adapter
     * keeps showing it.
     */
    List<LeaveMessage> messages = new ArrayList<LeaveMessage>();

    ImageView applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        registerBroadcast();
        // Order state 1 shows the list; 2 shows the apply screen with a working button; any other
        // value shows the waiting image with no click handler.
        if(LoginUserHolder.getCurrentUser().getOrderState()==1){
            setContentView(R.layout.more_leavemessage);
            initHeadView();
            initTitleBar();
            initListView();
            loadMessages();
        }else{
            setContentView(R.layout.more_leavemessage_defaut);
            initHeadView();
            initTitleBar();
            applyButton = (ImageView) findViewById(R.id.applywebcode_btn);
            if(LoginUserHolder.getCurrentUser().getOrderState()==2){
                applyButton.setOnClickListener(new LeaveMessageApplyListener(this));
            }else{
                applyButton.setBackgroundResource(R.drawable.wait_for_apply);
            }
        }
        // Requested in either layout, so onResponse runs even when no list view exists.
        requestPushList();
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // Removes the notification posted with tag "push" and id 1, so opening this screen clears
        // it.
        notificationManager.cancel("push",1);
    }

    Handler handler = new LeaveMessageHandler(this);

    @Override
    public void onResponse(String response, RequestType requestType) {
        // Only push-list replies are examined; other replies, such as the one to applyWebCode, are
        // ignored.
        if (requestType == RequestType.LEAVEMESSAGE) {
            // Stays 0 if the body is not JSON or lacks "success", which leads to the cached-data
            // check below.
            int success = 0;
            try {
                JSONObject jsonObject = new JSONObject(response);
                success = jsonObject.getInt("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (success == 1) {
                Message msg = new Message();
                // The parsed list is stored locally before code 1 is posted; loadMessages reads
                // from the same store.
                List messages = LeaveMessageParser.parseLeaveMessages(response);
                LeaveMessageParser.saveLeaveMessages(ctx, messages);
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (success == 2) {
                handler.sendEmptyMessage(2);
            } else if (success == 3) {
                handler.sendEmptyMessage(3);
            } else if (success == 0) {
                // Code 5 when a cached list exists, otherwise 4, the same code onError sends.
                List list = LeaveMessageParser.loadLeaveMessages(this);
                if (null != list && !list.isEmpty()) {
                    // 缓存数据
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(4); // 错误状态加载
                }
            }
        }
    }

    @Override
    public void onError(int statusCode, RequestType requestType) {
        handler.sendEmptyMessage(4);
    }

    /**
     * Binds the adapter to messages and wires pull-to-refresh, tap and long-press listeners;
     * called only for order state 1, so adapter and listView stay null in the other layout.
     */
    void initListView() {
        moreButton.setVisibility(View.INVISIBLE);
        listView = (RTPullListView1) findViewById(R.id.leave_message);
        adapter = new LeaveMessageAdapter(ctx, messages);
        listView.setAdapter(adapter);
        listView.setonRefreshListener(new LeaveMessageRefreshListener(this));
        listView.setOnItemClickListener(new LeaveMessageItemClickListener(this));
        listView.setOnItemLongClickListener(new LeaveMessageItemLongClickListener(this));
        moreButton.setOnClickListener(this);
    }

    /**
     * The title shows the message count in parentheses when the list is non-empty, e.g. three
     * messages give "(3)" after the label; the manage button is labelled but kept invisible.
     */
    void initTitleBar() {
        moreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setVisibility(View.INVISIBLE);
        boolean hasMessages = false;
        if (messages != null && messages.size() != 0)
            hasMessages = true;
        if (hasMessages)
            titleView.setText((new StringBuilder("订单与留言(")).append(messages.size()).append(")").toString());
        else
            titleView.setText("订单与留言");
        moreButton.setText("管理");
        moreButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the contents of messages with the stored list, then refreshes the adapter, footer
     * and title count; a null result leaves everything unchanged. Needs adapter and listView, so
     * it applies only to the list layout.
     */
    void loadMessages() {
        List list = LeaveMessageParser.loadLeaveMessages(ctx);
        if (list == null) {
            return;
        }
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        listView.removeFootView();
        boolean hasMessages = false;
        if (messages != null && messages.size() != 0)
            hasMessages = true;
        if (hasMessages)
            titleView.setText((new StringBuilder("订单与留言(")).append(messages.size()).append(")").toString());
        else
            titleView.setText("订单与留言");
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.renmai_my_return_btn: { // 返回
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            }
            case R.id.renmai_my_more_btn: { // 管理
                // Both branches only redraw and flip isEditMode; with no adapter and the mode off,
                // nothing changes.
                if (isEditMode) {
                    adapter.notifyDataSetChanged();
                    isEditMode = false;
                } else if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    isEditMode = true;
                }
                break;
            }
        }
    }

    /**
     * Posts the user's credentials to the applyWebCode endpoint; onResponse does not act on the
     * reply.
     */
    final void applyWebCode() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
        requestParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        sendPostRequest("Account/applyWebCode/",
                requestParams, RequestType.ApplyCode);
    }

    @Override
    protected void onReceiveBroadcast(Intent intent) {
        AppUtils.logDebugLabeled("long", "userWebFeedback", intent.getStringExtra("type"));
        // The adapter check limits reloads to the list layout, where loadMessages has views to
        // update.
        if ("userWebFeedback".equals(intent.getStringExtra("type")) && adapter != null)
            loadMessages();
    }

    /**
     * Fetches pushes of type userWebFeedback; the reply reaches onResponse tagged LEAVEMESSAGE.
     */
    protected void requestPushList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
        requestParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        requestParams.put("notify_type", "userWebFeedback");
        sendGetRequest("Notify/getPushList/",
                requestParams, RequestType.LEAVEMESSAGE);
    }
}
