/*
 * Opens the detail screen for a tapped message. The message is stored in the static
 * DetailMessageActivity.leaveMessage before that activity starts.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valrivex.utils.AppUtils;

class LeaveMessageItemClickListener implements OnItemClickListener{
    final LeaveMessageActivity activity;
    LeaveMessageItemClickListener(LeaveMessageActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position - 1 skips the list's first row, so row 1 maps to messages index 0.
            DetailMessageActivity.leaveMessage = activity.messages.get(position-1); // 传递到详情页面
            AppUtils.startActivityPlain(activity.ctx, DetailMessageActivity.class);
    }
}
