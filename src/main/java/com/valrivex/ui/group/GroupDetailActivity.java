/*
 * Shows one group's details by gid: logo, name, counts, announcement, intro, creator, managers and
 * up to five members, plus an action button chosen by the group's status. onCreate first renders
 * the cached GroupDetail from GroupService, then requests group/getGroupDetail/. A parsed reply
 * replaces groupDetail, is written back to the cache and posts message 1 to GroupDetailHandler.
 * Join and quit are POST requests whose parsed message travels to the handler as message 2. From
 * here the user can open the dynamic, chat and invite screens, and invite results come back
 * through onActivityResult.
 */
package com.valrivex.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.db.bean.GroupDetail;
import com.valrivex.db.bean.GroupMember;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.GroupParser;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.chat.ChatSelectActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

public class GroupDetailActivity extends BaseActivity {
	/**
	 * Read from the extra gid; stays 0 when the Intent has no extras.
	 */
	int groupId;
	/**
	 * Null until the cache or the network supplies it; showGroupDetail and the chat button both
	 * dereference it.
	 */
	GroupDetail groupDetail;
	/**
	 * Set to this activity at the start of onCreate.
	 */
	Context detailContext;
	boolean isMember;
	String clusterId;
	
	private ImageLoader imageLoader;
	private ImageView logoView;
	private TextView nameView;
	private TextView numView;
	private TextView countView;
	private TextView announceView;
	private TextView introView;
	private ImageView creatorAvatarView;
	private TextView creatorNameView;
	private LinearLayout managersLayout;
	private LinearLayout membersLayout;
	private Button applyButton;
	private Button dynamicButton;
	private Button chatButton;
	private Button inviteButton;
	private LinearLayout chatNotiLayout;
	private LinearLayout bottomLayout;

	/**
	 * Despite its name, this only binds view fields; it must run before setListeners and
	 * showGroupDetail, which use them.
	 */
	private void initProgressDialog() {
		logoView = (ImageView) findViewById(R.id.group_detail_logo);
		nameView = (TextView) findViewById(R.id.group_detail_name);
		numView = (TextView) findViewById(R.id.group_detail_num);
		countView = (TextView) findViewById(R.id.group_detail_count);
		announceView = (TextView) findViewById(R.id.group_detail_announce);
		introView = (TextView) findViewById(R.id.group_detail_intro);
		creatorAvatarView = (ImageView) findViewById(R.id.group_detail_creator_img);
		creatorNameView = (TextView) findViewById(R.id.group_detail_creator_name);
		managersLayout = (LinearLayout) findViewById(R.id.group_detail_managers);
		membersLayout = (LinearLayout) findViewById(R.id.group_detail_members);
		applyButton = (Button) findViewById(R.id.group_detail_apply);
		dynamicButton = (Button) findViewById(R.id.group_detail_dynamic);
		chatButton = (Button)findViewById(R.id.group_detail_chat);
		inviteButton = (Button)findViewById(R.id.group_detail_invite);
		chatNotiLayout = (LinearLayout)findViewById(R.id.group_detail_chatnoti);
		bottomLayout = (LinearLayout)findViewById(R.id.group_detail_bottom);
	}

	private String tempText = "";
	
	/**
	 * Can run more than once (cached data, then the network reply), so it starts by clearing both
	 * avatar rows; otherwise avatars would be added twice.
	 */
	final void showGroupDetail() {
		tempText = "";
		membersLayout.removeAllViews();
		managersLayout.removeAllViews();
		// The placeholder is set first so the view shows an image until imageLoader fills it.
		logoView.setImageResource(R.drawable.loadingimage);
		imageLoader.display(groupDetail.getLogo(), logoView, false);
		nameView.setText(groupDetail.getName());
		numView.setText("圈子编号：" + groupDetail.getId());
		countView.setText("共有" + groupDetail.getMembercount()
				+ "组员/" + groupDetail.getThreadcount() + "个话题");
		// getAnnounce() must be non-null. Blank or whitespace-only text shows the placeholder, and
		// the leading spaces indent the text.
		if (groupDetail.getAnnounce().trim().equals("")) {
			announceView.setText("      暂无公告");
		} else {
			announceView.setText("      " + groupDetail.getAnnounce());
		}
		introView.setText(groupDetail.getIntro());
		creatorAvatarView.setImageResource(R.drawable.default_avatar);
		imageLoader.display(groupDetail.getCreator().getBigImage(),
				creatorAvatarView, false);
		creatorNameView.setText(groupDetail.getCreator().getUname());
		creatorAvatarView
				.setOnClickListener(new GroupDetailCreatorClickListener(this));
		// Hides the managers row when it is empty; nothing in this method makes the row visible
		// again if a later reply has managers.
		if (groupDetail.getManagers().size() == 0) {
			findViewById(R.id.group_detail_managers_layout).setVisibility(View.GONE);
			findViewById(R.id.group_detail_managers_line).setVisibility(View.GONE);
		}
		// Each manager avatar gets its own click listener carrying that member; the member avatars
		// below get none.
		for (GroupMember member : groupDetail.getManagers()) {
			ImageView avatarView = new ImageView(this.detailContext);
			avatarView.setImageResource(R.drawable.default_avatar);
			avatarView.setLayoutParams(AppUtils.createLayoutParams(
					this.detailContext, 40, 40, 5, 5, 5, 5));
			imageLoader.display(member.getBigImage(), avatarView, false);
			managersLayout.addView(avatarView);
			avatarView.setOnClickListener(new GroupDetailMemberClickListener(this,member));
		}
		// At most five member avatars are shown: with 8 members, indices 0 to 4 appear; with 3
		// members, all three do.
		if (groupDetail.getMembers().size()<=5) {
			for (GroupMember member : groupDetail.getMembers()) {
				ImageView avatarView = new ImageView(this.detailContext);
				avatarView.setImageResource(R.drawable.default_avatar);
				avatarView.setLayoutParams(AppUtils.createLayoutParams(
						this.detailContext, 40, 40, 5, 5, 5, 5));
				imageLoader.display(member.getBigImage(), avatarView, false);
				membersLayout.addView(avatarView);
			}
		}else{
			for(int i=0;i<5;i++){
				GroupMember member = groupDetail.getMembers().get(i);
				ImageView avatarView = new ImageView(this.detailContext);
				avatarView.setImageResource(R.drawable.default_avatar);
				avatarView.setLayoutParams(AppUtils.createLayoutParams(
						this.detailContext, 40, 40, 5, 5, 5, 5));
				imageLoader.display(member.getBigImage(), avatarView, false);
				membersLayout.addView(avatarView);
			}
		}
		// Status is compared as a string, and 100 to 103 each pick a label and a background. 102
		// sets no click listener, and 103 leaves the chat and bottom rows as they were; any other
		// value changes none of these.
		if (groupDetail.getStatus().equals("100")) {
			applyButton.setText("申请加入");
			applyButton.setBackgroundResource(R.drawable.bluebtn);
			applyButton
					.setOnClickListener(new GroupDetailMenuClickListener(this));
			chatNotiLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else if (groupDetail.getStatus().equals("101")) {
			applyButton.setText("退出圈子");
			applyButton.setBackgroundResource(R.drawable.redbtn2);
			applyButton
					.setOnClickListener(new GroupDetailActionClickListener(this));
			chatNotiLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else if (groupDetail.getStatus().equals("102")) {
			applyButton.setText("解散并退出");
			applyButton.setBackgroundResource(R.drawable.redbtn2);
			chatNotiLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else if (groupDetail.getStatus().equals("103")) {
			applyButton.setText("正在等待审核");
			applyButton.setBackgroundResource(R.drawable.bluebtn);
			applyButton
					.setOnClickListener(new GroupDetailEmptyClickListener(this));
		}
		// The whole members row is the click target, not the individual member avatars.
		membersLayout.setOnClickListener(new GroupDetailMembersClickListener(this));
		AppUtils.logDebug("long", "完成initdata");
	}

	private void setListeners() {
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		titleView.setText("圈子详情");
		moreButton.setText("更多");
		moreButton.setVisibility(View.GONE);
		dynamicButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
	}

	/**
	 * The reply arrives typed GET_GROUPR_DETAIL. showDialog and onCreate both call this.
	 */
	final void requestDetail() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("gid", groupId);
		sendGetRequest("group/getGroupDetail/", params,
				RequestType.GET_GROUPR_DETAIL);
	}

	/**
	 * A cache hit renders at once; on a miss, showLoading(false) is called and the screen waits
	 * for requestDetail.
	 */
	private void loadLocalDetail() {
		groupDetail = GroupService.getGroupDetail(this.detailContext, groupId);
		if (groupDetail != null) {
			AppUtils.logDebug("long", "detail != null");
			showGroupDetail();
		} else {
			showLoading(false);
		}
	}

	/**
	 * Shows a small progress indicator. onError dismisses it, but onResponse does not dismiss it
	 * for join or quit replies.
	 */
	final void applyToJoin() {
		AppUtils.showSmallProgress(this.detailContext, "正在申请,请稍后...");
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("gid", groupId);
		sendPostRequest("group/joinGroup/", params, RequestType.JOIN_GROUP);
	}

	/**
	 * Same parameters as applyToJoin, posted to quitGroup with EXIT_GROUP.
	 */
	final void quitGroup() {
		AppUtils.showSmallProgress(this.detailContext, "正在申请,请稍后...");
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("gid", groupId);
		sendPostRequest("group/quitGroup/", params, RequestType.EXIT_GROUP);
	}

	Handler handler = new GroupDetailHandler(this);

	@Override
	public void onError(int what, RequestType type) {
		AppUtils.dismissSmallProgress();
	}

	@Override
	public void onResponse(String response, RequestType type) {
		if (type == RequestType.GET_GROUPR_DETAIL) {
			GroupDetail parsed = GroupParser.parseGroupDetail(response);
			// An unparsable reply only dismisses the progress indicator; the groupDetail already
			// held is kept.
			if (parsed == null) {
				AppUtils.dismissSmallProgress();
			} else {
				groupDetail = parsed;
				// The cache is refreshed before message 1 is posted, so the next loadLocalDetail
				// sees this reply.
				GroupService.saveGroupDetail(detailContext, groupDetail);
				handler.sendEmptyMessage(1);
				AppUtils.dismissSmallProgress();
			}
		} else if (type == RequestType.JOIN_GROUP
				|| type == RequestType.EXIT_GROUP) {
			Message msg;
			msg = new Message();
			// Join and quit share message 2; obj carries whatever parseMessage returns for the
			// reply.
			msg.obj = GroupParser.parseMessage(response);
			msg.what = 2;
			handler.sendMessage(msg);
		}else if(type == RequestType.INVITE_GROUP){
			
		}
	}

	/**
	 * Every showDialog call from the base class also refetches the detail.
	 */
	@Override
	protected void showDialog() {
		super.showDialog();
		requestDetail();
	}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// requestCode is not checked, so any RESULT_OK result is toasted; data must be
			// non-null and carry extras holding a message string.
			if(resultCode==RESULT_OK){
				String returnedData=data.getExtras().getString("message");
				Toast.makeText(detailContext, returnedData, Toast.LENGTH_SHORT).show();
			}
		}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.renmai_my_return_btn:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.group_detail_dynamic:
			Bundle b = new Bundle();
			b.putInt("gid", groupId);
			AppUtils.startActivityWithBundle(detailContext, GroupDynamicActivity.class, b);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.group_detail_chat:
			// Needs groupDetail to be loaded; passes remark 2 together with the name, cluster id
			// and logo taken from groupDetail.
			Intent intent = new Intent(this.detailContext, ChatMainActivity.class);
			intent.putExtra("remark", 2);
			intent.putExtra("clusterName", groupDetail.getName());
			intent.putExtra("clusterId", groupDetail.getClusterid());
			intent.putExtra("gLogo", groupDetail.getLogo());
			intent.putExtra("gid", groupId);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.group_detail_invite:
			// Opens a multiple-selection screen with request code 100; its outcome arrives in
			// onActivityResult.
			Intent intent1=new Intent(this,ChatSelectActivity.class);
			intent1.putExtra("cbox", "multiple");
			intent1.putExtra("gId", groupId);
			intent1.putExtra("type", "group_invite");
			intent1.putExtra("remark", 2);
			startActivityForResult(intent1, 100);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detailContext = this;
		setContentView(R.layout.group_detail);
		// Without extras, groupId stays 0 and every request goes out with gid 0.
		if (this.getIntent().getExtras() != null) {
			groupId = this.getIntent().getExtras().getInt("gid");
		}
		// Created before loadLocalDetail, because a cache hit calls showGroupDetail, which uses
		// imageLoader.
		imageLoader = new ImageLoader(this);
		initHeadView();
		initProgressDialog();
		setListeners();
		// Cache first, then network, so a successful reply redraws over the cached data.
		loadLocalDetail();
		requestDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the reverse slide animation, and the event is still passed on
		// to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
