/*
 * Long-pressing a row of the user's own list shows a confirm dialog that asks about deletion. The
 * dialog is built on the parent activity, and its listener, BusinessMineDialogListener2, receives
 * the pressed row's position.
 */
package com.valrivex.ui.business;

import android.view.View;
import android.widget.AdapterView;

import com.valrivex.ui.view.ConfirmDialog;

class BusinessMineItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final BusinessMineActivity activity;

	BusinessMineItemLongClickListener(BusinessMineActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The delete listener gets the row position. Returning true reports the long press as
		// consumed.
		ConfirmDialog dialog = new ConfirmDialog(activity.getParent(),
				new BusinessMineDialogListener2(BusinessMineItemLongClickListener.this, position), "确定", "取消",
				true);
		dialog.setTitle("温馨提示:");
		dialog.setMessage("确定要删除吗？");
		dialog.show();
		return true;
	}
}
