package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class ModifyContactHandler extends Handler {

    final ModifyContactActivity activity;

    ModifyContactHandler(ModifyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                AppUtils.showShortToast(this.activity.context, msg.obj.toString());
                PersonCard.needRefreshUserFile = true;
                AppUtils.dismissSmallProgress();
                this.activity.finish();
                break;
        }
    }
}
