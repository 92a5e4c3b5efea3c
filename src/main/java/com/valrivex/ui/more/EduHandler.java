/*
 * Ends the add-education screen when message code 1 arrives: it shows msg.obj as a toast, raises
 * PersonCard.needRefreshUserFile, hides the small progress indicator and finishes the activity.
 * Other codes are ignored.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class EduHandler extends Handler {

	final AddEduActivity activity;
	EduHandler(AddEduActivity activity){this.activity=activity;}

    @Override
    public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                    case 1:
                            AppUtils.showShortToast(activity.context, msg.obj.toString());
                            PersonCard.needRefreshUserFile = true;
                            AppUtils.dismissSmallProgress();
                            activity.finish();
                            break;

                    default:
                            break;
            }
    }

}
