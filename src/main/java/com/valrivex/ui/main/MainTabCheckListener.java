/*
 * Maps each checked bottom tab button of MainRenmaiActivity to a tab host tag and switches to that
 * tab. Every tab except conversation also refreshes the notification count after switching. An
 * unknown id falls back to the conversation tab without logging or refreshing.
 */
package com.valrivex.ui.main;

import android.widget.RadioGroup;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

/**
 * TabGroup切换监听
 */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final MainRenmaiActivity activity;

	MainTabCheckListener(MainRenmaiActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.main_tab_renmai:
			// Tags are matched as exact strings against the tabs registered in the tab host.
			activity.tabHost.setCurrentTabByTag("人脉");
			AppUtils.logDebug(activity.logTag, "main_tab_addExam");
			activity.refreshNotifyCount();
			break;
		case R.id.main_tab_weibo:
			activity.tabHost.setCurrentTabByTag("动态");
			AppUtils.logDebug(activity.logTag, "main_tab_addExam");
			activity.refreshNotifyCount();
			break;
		case R.id.main_tab_business:
			activity.tabHost.setCurrentTabByTag("商务");
			AppUtils.logDebug(activity.logTag, "main_tab_addExam");
			activity.refreshNotifyCount();
			break;
		case R.id.main_tab_conversation:
			activity.tabHost.setCurrentTabByTag("会话");
			AppUtils.logDebug(activity.logTag, "main_tab_addExam");
			break;
		case R.id.mian_tab_more:
			activity.tabHost.setCurrentTabByTag("更多");
			AppUtils.logDebug(activity.logTag, "main_tab_addExam");
			activity.refreshNotifyCount();
			break;
		default:
			activity.tabHost.setCurrentTabByTag("会话");
			break;}
	}
}
