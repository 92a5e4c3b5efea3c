/*
 * Handler for the RenmaiCardHandlingFail screen. Message 1 marks a finished card delete: it hides
 * the progress indicator, sets CardListFragment.cardChanged, shows a confirmation toast and closes
 * the screen with a slide-back animation. Any other code is ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

class CardDeleteHandler extends Handler {
    final RenmaiCardHandlingFail fail;

    CardDeleteHandler(RenmaiCardHandlingFail fail) {
        this.fail = fail;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                AppUtils.dismissSmallProgress();
                CardListFragment.cardChanged = true;
                AppUtils.showShortToast(fail, "名片删除成功！");
                fail.finish();
                fail.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
        }
    }
}
