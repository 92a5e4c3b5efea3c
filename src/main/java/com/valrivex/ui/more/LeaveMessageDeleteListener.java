package com.valrivex.ui.more;

import android.content.Context;

import com.valrivex.db.bean.LeaveMessage;
import com.valrivex.parser.LeaveMessageParser;
import com.valrivex.utils.Callback;

class LeaveMessageDeleteListener implements Callback {

    final LeaveMessageItemLongClickListener owner;

    private final int position;

    LeaveMessageDeleteListener(LeaveMessageItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        final Context context = this.owner.activity.ctx;
        final LeaveMessage leaveMessage = (LeaveMessage) this.owner.activity.messages.get(this.position - 1);
        LeaveMessageParser.deleteLeaveMessage(context, leaveMessage.getNotiId());
        this.owner.activity.loadMessages();
    }
}
