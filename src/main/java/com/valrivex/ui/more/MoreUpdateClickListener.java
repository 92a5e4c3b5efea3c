/*
 * Whichever dialog button index is reported, opens activity.updateUrl with ACTION_VIEW and
 * finishes MoreActivity. updateUrl must be set before the click, since it is logged and parsed
 * directly.
 */
package com.valrivex.ui.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class MoreUpdateClickListener implements DialogInterface.OnClickListener {

	final MoreActivity activity;
	MoreUpdateClickListener(MoreActivity activity){this.activity=activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //打开最新版本程序的下载地址
        System.out.println("检查新版本的URL："+activity.updateUrl);
        Log.d("wl", "检查新版本的URL："+activity.updateUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.updateUrl));
        activity.startActivity(intent);
        activity.finish();
  }

}
