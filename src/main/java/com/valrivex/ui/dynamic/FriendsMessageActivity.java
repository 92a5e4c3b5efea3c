/*
 * Shows the current user's messages: comments and likes are read through FriendsService for the
 * current page, merged into one array, sorted by ContentFavor's own ordering and bound to a
 * pull-to-refresh list. onCreate must call initHeadView before initProgressDialog, because the
 * latter wires moreButton, backButton and titleView. A network reply is parsed by FriendsParser
 * and posted to messageHandler as what 1. The header "more" button, labelled for clearing, asks
 * for confirmation through ClearMessagesListener.
 */
package com.valrivex.ui.dynamic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valrivex.R;
import com.valrivex.db.bean.ContentFavor;
import com.valrivex.db.dao2.FriendsService;
import com.valrivex.parser.FriendsParser;
import com.valrivex.ui.adapter.FriendsMessageAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息功能
 */
public class FriendsMessageActivity extends BaseActivity
{
	Context activityContext;// 上下文
	// 几种消息
	List messages;
	List sentMessages;
	List allMessages;
	/**
	 * initProgressDialog appends to this list without clearing it, so a second call would add
	 * duplicate entries.
	 */
	List messageItems = new ArrayList();
	// 消息viewlist
	RTPullListView1 messageList;
	
	
	
	
	FriendsMessageAdapter messageAdapter;
	/**
	 * Passed to both the comment and the like queries.
	 */
	int page = 1;
	
	@Override
	public void onResponse(String response, RequestType requestType)
	{
		Message msg = new Message();
		// 解析返回结果
		Object resultObj = FriendsParser.parseMessage(response);
		msg.obj = resultObj;
		msg.what = 1;
		messageHandler.sendMessage(msg);
	}
	
	
	@Override
	public void onError(int statusCode, RequestType requestType)
	{
	}
	
	private void initProgressDialog()
	{
		// 初始化，添加listview，设置适配器。
		messageList = (RTPullListView1) findViewById(R.id.friends_list_message);
		
		// 查询加载各类消息
		allMessages = new ArrayList();
		
		// 评论消息
		messages = FriendsService.getComments(activityContext, LoginUserHolder.getCurrentUser()
				.getUid(), page);
		
		// 点赞消息
		sentMessages = FriendsService.getFavors(activityContext, page);
		
		// 合并以上消息集合
		allMessages.addAll(messages);
		allMessages.addAll(sentMessages);
		
		// 将消息排序
		ContentFavor[] conversationArray = new ContentFavor[allMessages.size()];
		// The cast and Arrays.sort need both lists to hold ContentFavor elements that implement
		// Comparable, or a ClassCastException is thrown.
		conversationArray = (ContentFavor[]) allMessages
				.toArray(conversationArray);
		Arrays.sort(conversationArray);
		
		// set messages value
		for (int i = 0; i < conversationArray.length; i++)
		{
			messageItems.add(conversationArray[i]);
		}
		
		// With nothing loaded the toast is shown, but the adapter is still set with the empty
		// list.
		if (null == messageItems || messageItems.size() == 0) {
			AppUtils.showShortToast(this, "消息为空");
		}
		messageAdapter = new FriendsMessageAdapter(activityContext, messageItems);
		messageList.setAdapter(messageAdapter);
		
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("消息");
		moreButton.setText("清空");
		moreButton.setVisibility(View.VISIBLE);
		
		// 点击消息条目
		messageList.setOnItemClickListener(new FavorItemClickListener(this));
		
		// listview刷新
		messageList.setonRefreshListener(new FriendsMessageListener(this));
		
	}
	
	// 加载消息
	@SuppressWarnings("rawtypes")
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new MessageHandler(this);
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.renmai_my_return_btn: // 关闭页面
			this.finish();
			break;
		// Confirmation is a one-item list; picking it runs ClearMessagesListener.
		case R.id.renmai_my_more_btn: // 右侧清空动作
			new AlertDialog.Builder(activityContext).setTitle("确定清空消息列别么？")
					.setItems(new String[] { "清空消息" }
					, new ClearMessagesListener(this))
					.show();
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.friends_message);
		initHeadView();
		initProgressDialog();
	}
	
	
}
