/*
 * Opens the dialer with the phone number of the message held in the static
 * DetailMessageActivity.leaveMessage. ACTION_DIAL only fills in the number and does not place the
 * call.
 */
package com.valrivex.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class DialPhoneListener implements OnClickListener  { //拨打电话
	final DetailMessageActivity activity;
	DialPhoneListener(DetailMessageActivity activity) { this.activity=activity; }
    @Override
    public void onClick(View btn) { 
    	Uri uri = Uri.parse("tel:" + DetailMessageActivity.leaveMessage.getPhone()); 
        Intent it = new Intent(Intent.ACTION_DIAL, uri); 
        activity.startActivity(it); 
	 	
    }
}
