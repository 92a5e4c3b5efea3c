/*
 * Handles results for a DianamicRenmaiMaintain screen on the handler's thread. Both codes call
 * onRetry first, and code 0 also shows the message's payload as a toast.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class DianamicRenmaiMaintainHandler extends Handler
{
    final DianamicRenmaiMaintain maintain;

    DianamicRenmaiMaintainHandler(DianamicRenmaiMaintain maintain)
    {
        this.maintain = maintain;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                maintain.onRetry();
                // Code 0 expects message.obj to be a String; any other type throws
                // ClassCastException.
                String s = (String)message.obj;
                AppUtils.showToastOnLooper(maintain, s);
                break;
            case 1:
                maintain.onRetry();
                break;
            default:
                break;
        }
    }
}
