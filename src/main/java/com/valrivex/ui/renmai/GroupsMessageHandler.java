/*
 * Turns message codes sent to the group screen into a call to showUpdateResult. Code 1 reports a
 * created group with its own text, code 2 calls the same method with a different text, and any
 * other code is ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class GroupsMessageHandler extends Handler {
    final RenmaiCardGroups groups;

    GroupsMessageHandler(RenmaiCardGroups groups) {
        this.groups = groups;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                groups.showUpdateResult("分组添加成功！");
                break;
            case 2:
                groups.showUpdateResult("");
                break;
        }
    }
}
