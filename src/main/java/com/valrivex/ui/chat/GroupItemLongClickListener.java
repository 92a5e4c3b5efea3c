/*
 * A long press on a group row asks for confirmation before removing the group. The row's cluster
 * id is handed to a GroupExitDialogListener, which does the work on OK.
 */
package com.valrivex.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import com.valrivex.ui.view.ConfirmDialog;

class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ChatGroupListActivity activity;

	GroupItemLongClickListener(ChatGroupListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View arg1,
			int position, long arg3) {
		// The id is read now, so the dialog acts on this row's group whatever happens to the list
		// before OK.
		final String clusterId = activity.groups.get(position).getClusterId();
		ConfirmDialog dialog = new ConfirmDialog(activity,
				new GroupExitDialogListener(this, clusterId), "确定", "取消", true);
		dialog.setTitle("温馨提示:");
		dialog.setMessage("您确定要从服务器删除该群吗？");
		dialog.show();
		// Returns true, consuming the long press.
		return true;
	}
}
