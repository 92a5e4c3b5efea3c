/*
 * Asks for confirmation before deleting a long-pressed message. A choice dialog is shown whose
 * confirm action is a LeaveMessageDeleteListener built with this listener and the pressed list
 * position.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.valrivex.utils.AppUtils;

class LeaveMessageItemLongClickListener implements OnItemLongClickListener{
	final LeaveMessageActivity activity;
	LeaveMessageItemLongClickListener(LeaveMessageActivity activity) { this.activity = activity; }
	
	@Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Logs the pressed position under the long tag.
		AppUtils.logDebugLabeled("long", "position", position);
		AppUtils.showChoiceDialog(activity.ctx,"删除该条留言", "确定删除", new LeaveMessageDeleteListener(this, position));
		// Returning true consumes the press, so no item click follows the long press.
		return true;
    }
}
