package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class ModifyBaseInfoHandler extends Handler {

    final ModifyBaseInfoActivity activity;

    ModifyBaseInfoHandler(ModifyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                AppUtils.showShortToast(this.activity, msg.obj.toString());
                PersonCard.needRefreshUserFile = true;
                AppUtils.dismissSmallProgress();
                this.activity.finish();
                break;
        }

    }
}
