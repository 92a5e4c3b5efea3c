/*
 * Lists contact card groups stored through CardGroupDao and switches between a browse adapter and
 * an edit adapter that share one list, groups. In browse mode a tap opens the group's item list.
 * In edit mode a tap opens a rename dialog, and leaving edit mode rewrites every stored group from
 * that shared list. Server replies for add and rename arrive in onResponse, which saves the group
 * locally, reloads into loadedGroups and signals handler77; showUpdateResult then copies
 * loadedGroups into groups. Other screens can set the static needRefresh flag to request a reload
 * on the next onResume.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.db.dao2.CardGroupDao;
import com.valrivex.ui.adapter.RenmaiCardGroupAdapter;
import com.valrivex.ui.adapter.RenmaiCardGroupEditAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiCardGroups extends BaseActivity {
	private Button returnButton = null;
	private Button nextButton = null;
	private ListView groupList;

	/**
	 * Both adapters are built over this same list object, so after initList it is only cleared and
	 * refilled in place; assigning a new list would leave the adapters showing the old one.
	 */
	private List groups = new ArrayList();
	/**
	 * Holds the latest read from CardGroupDao until it is copied into groups.
	 */
	private List loadedGroups = new ArrayList();
	private RenmaiCardGroupAdapter groupAdapter;
	private RenmaiCardGroupEditAdapter editAdapter;
	/**
	 * Checked and reset by onResume.
	 */
	public static boolean needRefresh = false;

	private RelativeLayout headerLayout;
	private View headerView;

	private void initViews() {

		returnButton = (Button) findViewById(R.id.renmai_card_groups_return_btn);
		nextButton = (Button) findViewById(R.id.renmai_card_groups_next_btn);
		groupList = (ListView) findViewById(R.id.renmai_card_groups_list);

		// Only headerLayout, the child found inside this inflated view, is added to the list,
		// while the header click listener is set on headerView itself.
		headerView = this.getLayoutInflater().inflate(R.layout.mm_renmai_card_groups_top, null);
		headerLayout = (RelativeLayout) headerView.findViewById(R.id.renmai_card_groups_r);
	}

	private void initList() {
		returnButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setText("管理");
		groups = CardGroupDao.getCardGroups(RenmaiCardGroups.this);

		groupAdapter = new RenmaiCardGroupAdapter(this, groups);
		editAdapter = new RenmaiCardGroupEditAdapter(this, groups);

		// The header is added before setAdapter, because older Android releases throw if a header
		// is added after the adapter is set.
		groupList.addHeaderView(headerLayout);
		groupList.setAdapter(groupAdapter);

		groupList.setOnItemClickListener(new GroupItemClickListener(this));
		headerView.setOnClickListener(new GroupsButtonClickListener(this));
	}

	RenmaiCardGroup selectedGroup;

	public void onGroupClick(int position) {

		// Positions count the header row, so the first group sits at position 1; getItemAtPosition
		// resolves the position through the header-wrapping adapter.
		selectedGroup = (RenmaiCardGroup) groupList.getItemAtPosition(position);
		// The button label doubles as the mode flag: the 管理 label means browse mode, and any other
		// label means edit mode.
		if (nextButton.getText() == "管理") {
			Bundle bundle = new Bundle();
			bundle.putInt("group_id", selectedGroup.getGroup_id());
			bundle.putString("title", selectedGroup.getTitle());
			AppUtils.startActivityWithBundle(this, RenmaiCardGroupItemList.class, bundle);
			this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		} else {

			View dLayout = this.getLayoutInflater().inflate(R.layout.mm_renmai_card_dialog, null);
			final EditText editText = (EditText) dLayout.findViewById(R.id.mm_renmai_card_dialog_groups);

			// The rename dialog starts from the current title, and AlterGroupDialogListener
			// receives the EditText to read the new one.
			editText.setText(selectedGroup.getTitle());

			new AlertDialog.Builder(this).setView(dLayout).setTitle("修改组名")
					.setPositiveButton("确定", new AlterGroupDialogListener(this,editText))
					.setNegativeButton("取消", null).show();

		
		}
	}

	@Override
	public void onResponse(String decode, RequestType requestType) {
		AppUtils.dismissSmallProgress();
		try {
			JSONObject jo = new JSONObject(decode);
			int success = jo.getInt("success");

			if (success == 1) {
				// The server assigns the group id, while the title comes from pendingTitle, which
				// this method only reads.
				int group_id = jo.getJSONObject("data").getInt("group_id");
				
				RenmaiCardGroup group = new RenmaiCardGroup();
				group.setTitle(pendingTitle);
				group.setGroup_id(group_id);
				CardGroupDao.saveCardGroup(RenmaiCardGroups.this, group);
				// The reload goes only into loadedGroups; the visible list changes when
				// showUpdateResult copies it.
				loadedGroups = CardGroupDao.getCardGroups(RenmaiCardGroups.this);
				// Message 2 marks a rename and 1 marks every other request type, so handler77 can
				// tell the two outcomes apart.
				if(requestType == RequestType.RENMAI_CARD_GROUPS_ALTER){
					handler77.sendEmptyMessage(2);
				}else{
					handler77.sendEmptyMessage(1);
				}
				
			} else {
				String message = jo.getString("message");
				// Failure replies show the server message. A malformed body is only printed, after
				// the progress indicator has already been dismissed.
				AppUtils.showToastOnLooper(this, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int msgCode, RequestType requestType) {
		AppUtils.dismissSmallProgress();
	}

	public Handler handler77 = new GroupsMessageHandler(this);
	public void showUpdateResult(String as){

		// Refilling the shared list in place lets both adapters see the change, and the flag below
		// makes RenmaiCardLeftFragment reload its groups as well.
		groups.clear();
		groups.addAll(loadedGroups);
		groupAdapter.notifyDataSetChanged();
		editAdapter.notifyDataSetChanged();
		RenmaiCardLeftFragment.needReloadGroups = true;
		AppUtils.showShortToast(RenmaiCardGroups.this, as);
	}
	String pendingTitle;
	public void initProgressDialog() {
		
		View dialogLayout = this.getLayoutInflater().inflate(R.layout.mm_renmai_card_dialog, null);

		// AddGroupDialogListener receives the whole dialog layout so it can read the entered
		// title.
		new AlertDialog.Builder(this).setView(dialogLayout).setTitle("新建分组")
				.setPositiveButton("确定", 
						new AddGroupDialogListener(this, dialogLayout)).setNegativeButton("取消", null).show();
	
	}



	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_card_groups_return_btn:
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.renmai_card_groups_next_btn:
			// Entering edit mode swaps in the edit adapter over the same list.
			if (nextButton.getText() == "管理") {
				nextButton.setText("完成");
				groupList.setAdapter(editAdapter);
			} else {
				// save to db
				CardGroupDao.clearCardGroups(RenmaiCardGroups.this);
				// Stored groups are wiped first, then the whole in-memory list is written back, so
				// the store ends up matching groups in its current order.
				CardGroupDao.saveCardGroups(RenmaiCardGroups.this, groups);
				nextButton.setText("管理");
				groupList.setAdapter(groupAdapter);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.renmai_card_groups);

		initViews();

		initList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes, using the reverse slide animation; repeats and other
		// keys return false without reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {

			// Reloads from CardGroupDao, then resets the flag so later resumes skip the read.
			loadedGroups = CardGroupDao.getCardGroups(RenmaiCardGroups.this);
			groups.clear();
			groups.addAll(loadedGroups);
			groupAdapter.notifyDataSetChanged();

			needRefresh = false;
		}

	}
}
