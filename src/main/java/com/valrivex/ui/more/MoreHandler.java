/*
 * Reports a version check to the user by message code. Code 1 toasts the version string from
 * resources and says it is already the newest; code 2 opens the update dialog on MoreActivity;
 * other codes are ignored.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valrivex.R;

class MoreHandler extends Handler {

	final MoreActivity activity;
	MoreHandler(MoreActivity activity){this.activity=activity;}

    @Override
    public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                    case 1:
                            Toast.makeText(activity, "当前版本号为"+activity.context.getResources().getString(R.string.version)+" 已是最新版本",
                           		 Toast.LENGTH_SHORT).show();
                            break;

                    case 2:
                            activity.showUpdateDialog(activity);
                            break;
                    default:
                            break;
            }
    }

}
