/*
 * Shows wish results for a DianamicRenmaiWish screen. Code 0 toasts an error string. Code 1 passes
 * the list in message.obj to showWishes and then writes a count into birthCountView.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

class DianamicRenmaiWishHandler extends Handler
{
    final DianamicRenmaiWish wish;

    DianamicRenmaiWishHandler(DianamicRenmaiWish wish)
    {
        this.wish = wish;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                wish.onRetry();
                String s = (String)message.obj;
                AppUtils.showToastOnLooper(wish, s);
                break;
            case 1:
                wish.onRetry();
                ArrayList arraylist = (ArrayList)message.obj;
                wish.showWishes(arraylist);
                // The count is the number of children of birthContainer minus one; for example, 4
                // children give 3. It sits between two fixed pieces of text.
                int i = -1 + wish.birthContainer.getChildCount();
                wish.birthCountView.setText((new StringBuilder("\u4ECA\u5929\u6709")).append(i).append("\u4EBA\u8FC7\u751F\u65E5").toString());
                break;
            default:
                break;
        }
    }
}
