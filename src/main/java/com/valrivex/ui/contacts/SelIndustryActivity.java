/*
 * Shows a two-level industry picker and hands the chosen sub-industry back to the caller, or saves
 * it for the current user. onCreate builds group titles and, per group, parallel lists of child
 * titles, check states and ids from the stored industries. The "tag" extra sets sourceTag, which
 * the child-click listener and exitWithResult read to decide how the picker ends. For tag 5 the
 * listener posts the choice, and onResponse saves it to the stored login user and moves on to the
 * industry screen.
 */
package com.valrivex.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.valrivex.R;
import com.valrivex.db.bean.Industry;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.dao2.IndustryAreaService;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.ui.adapter.IndustryListAdapter;
import com.valrivex.ui.business.BusinessPublishActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.ModifyBaseInfoActivity;
import com.valrivex.ui.renmai.RenmaiIndustry;
import com.valrivex.ui.renmai.RenmaiVip;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelIndustryActivity extends BaseActivity {

	private Button backButton5;
	/**
	 * Defaults to 0 when no "tag" extra is passed, and then no result is set on exit.
	 */
	int sourceTag;
	String keyword = "";
	String pendingText = "";
	Bundle savedBundle = null;

	List groupItems = new ArrayList();
	List childItems = new ArrayList();
	List searchList = new ArrayList();
	/**
	 * childCheckStates, childItems and childIds hold one inner list per group, in matching order.
	 */
	List childCheckStates = new ArrayList();
	List childIds = new ArrayList();
	List allSearchList = new ArrayList();
	List searchStateList = new ArrayList();
	ExpandableListView listView;
	IndustryListAdapter industryAdapter;
	private LoginUser loginUser;
	/**
	 * Set by the child-click listener before any tag-dependent step reads it.
	 */
	Integer selectedId;
	String selectedName;
	/**
	 * A failed request only hides the progress indicator, leaving the picker open for another tap.
	 */
	@Override
	public void onError(int code, RequestType type) {
		AppUtils.dismissSmallProgress();
	}

	@Override
	public void onResponse(String response, RequestType type) {
		AppUtils.dismissSmallProgress();
		try {
			JSONObject jo = new JSONObject(response);
			int success = jo.getInt("success");
			
			// On success the local record is updated, saved and read back, so LoginUserHolder
			// holds the new industry as a string.
			if (success == 1) {
				loginUser = LoginUserService.getLoginUser(this);
				loginUser.setIndustry_t(selectedId + "");
				LoginUserService.saveLoginUser(this, loginUser);
				LoginUserHolder.currentUser = LoginUserService
						.getLoginUser(this);
				// This path opens the industry screen as a new activity instead of returning a
				// result.
				Intent intent = new Intent(this, RenmaiIndustry.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			} else {
				// Any other success value shows the server's "message" text, and the picker stays
				// open.
				AppUtils.showToastOnLooper(this, jo.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back-navigation exit: tags 1 to 4 get result code 1 and no selection data, while tag 5 and
	 * unknown tags finish with no result set.
	 */
	public void exitWithResult() {
		if (sourceTag == 1) {
			setResult(1, new Intent(this, RenmaiVip.class));
		} else 
			if(sourceTag == 2){
				setResult(1, new Intent(SelIndustryActivity.this, BusinessPublishActivity.class));
			}
		
		if(sourceTag == 3){
			setResult(1, new Intent(SelIndustryActivity.this, RenmaiIndustry.class));
		}
		if(sourceTag == 4){
			setResult(1, new Intent(SelIndustryActivity.this, ModifyBaseInfoActivity.class));
		}
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn_profile:
			exitWithResult();
			break;
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.valrivex.R.layout.selindustry);
		backButton5 = (Button) findViewById(R.id.back_btn_profile);
		backButton5.setOnClickListener(this);

    	// Each top-level industry adds one group title plus three aligned child lists built from
    	// its sub-industries.
    	for (Industry primary: (List<Industry>) IndustryAreaService.getIndustries(this)) {
			String primaryName = primary.getName();

			Map x = new HashMap();
			x.put("G_TEXT", primaryName);
			groupItems.add(x);
	    	
            List child_data = new ArrayList();
            List childCheckState = new ArrayList();
            List childId = new ArrayList();
            
            for (Industry secondary: (List<Industry>) primary.getSub()) {
				String secondaryName = secondary.getName();
				Integer secondaryId = secondary.getId();
				Map child = new HashMap();
				child.put("C_TITLE", secondaryName);
				child_data.add(child);

				Map childState = new HashMap();
				// Every child starts unchecked.
				childState.put("C_CB", false);
				childCheckState.add(childState);

				Map cId = new HashMap();
				cId.put("id", secondaryId);
				childId.add(cId);
		    	}
            
            childIds.add(childId);
    		childCheckStates.add(childCheckState);
            childItems.add(child_data);
	    	
    	}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			sourceTag = extras.getInt("tag");
		}
		
		// Only titles go to the adapter; ids stay here for the click listener to look up.
		industryAdapter = new IndustryListAdapter(this ,groupItems, childItems);
		listView = (ExpandableListView) findViewById(R.id.layoutExListView);
		listView.setAdapter(industryAdapter);
		listView.setGroupIndicator(null);
		listView.setDivider(null);
		// Opens the first group when the screen appears.
		listView.expandGroup(0);
		listView.setOnChildClickListener(new IndustryChildClickListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so held-key repeats do not run the exit twice;
		// other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exitWithResult();
			return true;
		}

		return false;
	}
}
