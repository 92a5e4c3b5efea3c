/*
 * Runs CardListFragment's list updates on the handler's thread, chosen by message code. Code 2
 * refreshes the list from local data and code 3 applies pending database changes. Code 4 also
 * hides the progress indicator and shows a toast when there are neither cards nor pending changes.
 * Other codes are ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class CardListHandler extends Handler {
	final CardListFragment owner;

	CardListHandler(CardListFragment frag) {
		owner = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 2:
			owner.refreshCardList();
			break;
		case 3:
			owner.applyPendingChanges();
			break;
		case 4:
			AppUtils.logDebug("long", "case 4case 4case 4case 4case 4case 4case 4:");
			AppUtils.dismissSmallProgress();
			if (CardListFragment.cardList.size() == 0&& (CardListFragment.pendingChanges==null||CardListFragment.pendingChanges.size() == 0)) {
				AppUtils.showShortToast(CardListFragment.activityContext, "暂无人脉数据  请添加人脉");
			}
			owner.applyPendingChanges();

			break;

		}
	}
}
