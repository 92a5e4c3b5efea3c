/*
 * Shows a pull-to-refresh list of groups with a search header. Cached groups of type 2 are read
 * from GroupService first, then page `page` is requested from group/getGroup/. A plain list
 * request and a keyword search hit the same endpoint and differ only by the keyword parameter and
 * by the RequestType that routes the reply. onResponse parses each reply into fetchedGroups and
 * touches no views itself; it only posts codes 1 to 5 to GroupAllHandler. A popup menu of four
 * buttons is wired up, and a click listener and down arrow are set on GroupMainActivity's shared
 * title view.
 */
package com.valrivex.ui.group;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.parser.GroupParser;
import com.valrivex.ui.adapter.GroupRankListAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView1;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

public class GroupAllActivity extends BaseActivity {
	Activity activity;
	/**
	 * 1-based page number, sent as p and passed to the parser; only page 1 of the full list is
	 * written to the local cache.
	 */
	int page = 1;
	/**
	 * Holds only the latest batch: the cache read or the most recently parsed page, replaced on
	 * every response and null when the parser returns null.
	 */
	List fetchedGroups; //新抓取的数据
	GroupRankListAdapter groupAdapter;
	RTPullListView1 groupListView;
	/**
	 * Backing list handed to the adapter in onCreate; the adapter displays this list, not
	 * fetchedGroups.
	 */
	List groupData; //所有的数据
	
	EditText searchEdit;
	String keyword;
	boolean isSearching;
	LinearLayout emptyView;
	TextView noticeView;
	
	PopupWindow popupWindow  = null;
	View menuView;
	Button hotButton;
	Button memberButton;
	Button timeButton;
	Button exitButton;
	
	private void initProgressDialog(){
		//读取本地缓存的圈子
		fetchedGroups = GroupService.getGroups(activity, 2);
		// Code 1 is the same one onResponse sends for a non-empty list page, so cached groups
		// reach the handler by the same path as fresh ones.
		handler.sendEmptyMessage(1);
	}
	
	final void requestGroupList(){
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("p", page);
		sendGetRequest("group/getGroup/", params, RequestType.GET_GROUPR_ALL);
	}
	
	final void requestSearch(){
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("p", page);
		// Same endpoint as requestGroupList; the keyword and the distinct RequestType are what
		// send the reply to the search branch of onResponse.
		params.put("keyword", keyword);
		sendGetRequest("group/getGroup/", params, RequestType.GET_GROUPR_SERCH);
	}
	
	private void initMenu() {
		menuView = LayoutInflater.from(activity).inflate(R.layout.group_dynamic_menu_dialog, null);
		hotButton = ((Button)menuView.findViewById(R.id.gdmd_hot_btn));
		memberButton = ((Button)menuView.findViewById(R.id.gdmd_menber_btn));
		timeButton = ((Button)menuView.findViewById(R.id.gdmd_time_btn));
		exitButton = ((Button) menuView.findViewById(R.id.gdmd_exit_btn));
		
		exitButton.setOnClickListener(new GroupAllDismissClickListener(this));
		hotButton.setOnClickListener(new GroupAllCancelClickListener(this));
		memberButton.setOnClickListener(new GroupAllCloseClickListener(this));
		timeButton.setOnClickListener(new GroupAllHideClickListener(this));
		
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; without bounds the arrow would not be drawn.
		Drawable drawable = getResources().getDrawable(R.drawable.jt_down2x);
		 drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		 // topTitle is a static field of GroupMainActivity, so this arrow and click listener
		 // replace whatever was last set on that shared view.
		 GroupMainActivity.topTitle.setCompoundDrawables(null, null, drawable, null);
		 GroupMainActivity.topTitle.setOnClickListener(new GroupAllClickListener(this));
	}
	
	/**
	 * Created at construction time, before onCreate, so initProgressDialog can post to it from
	 * inside onCreate.
	 */
	Handler handler = new GroupAllHandler(this);
	
	@Override
	public void onError(int errorCode, RequestType requestType) {
		// Any failure, list or search, posts code 5; the request type is not passed on to the
		// handler.
		handler.sendMessage(handler.obtainMessage(5));
	}
	
	@Override
	public void onResponse(String response, RequestType requestType) {
		if(requestType == RequestType.GET_GROUPR_ALL){
			//获取所有
			fetchedGroups = GroupParser.parseGroupPage(response, 2, page);
			// A null or empty parse posts code 2 and leaves the cache untouched.
			if(fetchedGroups == null || fetchedGroups.size()==0){
				handler.sendEmptyMessage(2);
			}else{
				// Only page 1 is cached, so a non-empty reply for page 3 is posted as code 1 but
				// not saved.
				if(page == 1){
					GroupService.saveGroups(activity, fetchedGroups, 2);
				}
				handler.sendEmptyMessage(1);
			}
		}else if(requestType == RequestType.GET_GROUPR_SERCH){
			//搜索结果
			fetchedGroups = GroupParser.parseGroupPage(response, 2, page);
			if(fetchedGroups == null || fetchedGroups.size()==0){
				handler.sendEmptyMessage(3);
			}else{
				handler.sendEmptyMessage(4);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_commen_list);
		activity = this;
		
		groupData = new ArrayList();
		emptyView = (LinearLayout)findViewById(R.id.no_data);
		noticeView = (TextView)findViewById(R.id.group_notice);
		groupListView = (RTPullListView1)findViewById(R.id.group_commen_list);
		
		View headView = getLayoutInflater().inflate(R.layout.group_serch, null);
		searchEdit = (EditText)headView.findViewById(R.id.group_edit_search);
		searchEdit.setHint("请输入圈号或圈名查找");
		groupListView.addHeaderView(headView);
		
		groupAdapter = new GroupRankListAdapter(activity, groupData);
		groupListView.setAdapter(groupAdapter);

		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.addTextChangedListener(searchWatcher);
		searchEdit.setOnTouchListener(touchListener);
		
		// Cached groups are posted to the handler before the network request goes out, so the list
		// has data while page 1 loads.
		initProgressDialog();
		requestGroupList();
		
		groupListView.setonRefreshListener(new SearchRefreshListener(this));
		initMenu();
	}
	
	/**
	 * Field initializers run during construction, so this watcher and touchListener are already
	 * non-null when onCreate registers them.
	 */
	private TextWatcher searchWatcher = new GroupAllTextWatcher(this);
	
	private View.OnTouchListener touchListener = new SearchClearTouchListener(this);
	
}
