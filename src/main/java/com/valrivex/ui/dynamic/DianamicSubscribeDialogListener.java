/*
 * Handles the confirm dialog for the subscription list: OK empties keyWords, refreshes the
 * adapter, calls ShangJiDao.clearShangJis and posts message 1, while cancel only closes the
 * dialog.
 */
package com.valrivex.ui.dynamic;

import com.valrivex.db.dao2.ShangJiDao;
import com.valrivex.ui.view.ConfirmDialog;
import com.valrivex.ui.view.ConfirmDialogListener;

/**
 * 全部取消订阅
 * @title DianamicSubscribeDialogListener
 */
class DianamicSubscribeDialogListener implements ConfirmDialogListener {
	final DianamicShangjiSubscribe subscribe;

	DianamicSubscribeDialogListener(DianamicShangjiSubscribe activity) {
		subscribe = activity;
	}

	@Override
	public void onCancel(final ConfirmDialog confirmDialog) {
		confirmDialog.cancel();
	}

	@Override
	public void onSingle(ConfirmDialog confirmDialog) {

	}

	@Override
	public void onOk(ConfirmDialog confirmDialog) {
		subscribe.keyWords.clear();
		subscribe.adapter.notifyDataSetChanged();
		ShangJiDao.clearShangJis(subscribe);
		// With keyWords now empty, message 1 shows the no-message layout unless cachedList holds
		// entries.
		subscribe.handler.sendEmptyMessage(1);
		confirmDialog.cancel();
	}
}
