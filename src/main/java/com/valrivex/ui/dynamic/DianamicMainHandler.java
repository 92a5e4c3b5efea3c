/*
 * Applies main-thread updates for a DianamicMain2 screen, keyed by message code. Codes 0 and 1
 * recompute the subscription flags from their keyword lists, 2 refreshes the advert area, and 4
 * sets up the progress dialog and logs a debug line.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class DianamicMainHandler extends Handler
{
    final DianamicMain2 main;

    DianamicMainHandler(DianamicMain2 main)
    {
        this.main =  main;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                // A null list and an empty list both count as not subscribed.
                if(main.renmaiKeywords != null && main.renmaiKeywords.size() > 0)
                    main.renmaiSubscribed = true;
                else
                    main.renmaiSubscribed = false;
                break;
            case 1:
                if(main.shangjiKeywords != null && main.shangjiKeywords.size() > 0)
                    main.shangjiSubscribed = true;
                else
                    main.shangjiSubscribed = false;
                break;
            case 2:
                main.refreshAdv();
                break;
            case 4:
                main.initProgressDialog();
                AppUtils.logDebug(main.tag, "onResume");
                break;
            default:
                break;
        }
    }
}
