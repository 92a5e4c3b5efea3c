/*
 * Chooses what tapping a phone contact does from its isFriend value. 1 only writes a debug log, 0
 * opens the follow dialog through the contacts screen, and any other value sends a friend
 * application for the contact's number. That request is a POST through the screen's
 * sendPostRequest, tagged RENMAI_ADD_FROM_MOBILE_LIST so its response can be told apart.
 */
package com.valrivex.ui.renmai;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.db.bean.MobileInfo;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class ContactsItemClickListener implements AdapterView.OnItemClickListener {
   final RenmaiAddFromContacts contacts;

   ContactsItemClickListener(RenmaiAddFromContacts contacts) {
      this.contacts = contacts;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      MobileInfo info = (MobileInfo)this.contacts.listView.getItemAtPosition(position);
      if(info.getIsFriend() == 1) {
         Log.d("消息是", "0000000000");
      } else if(info.getIsFriend() == 0) {
         this.contacts.showFollowDialog(info, position);
      } else {
         // The progress indicator is shown before the request goes out; nothing in this listener
         // dismisses it.
         AppUtils.showSmallProgress(this.contacts, "正在邀请对方，请稍等！");
         RequestParams params = new RequestParams();
         // Credentials come from the logged-in user, so getCurrentUser must return a user whenever
         // a contact is tapped.
         params.put("token", LoginUserHolder.getCurrentUser().getToken());
         params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
         params.put("applyType", "mobile");
         params.put("content", info.getNumber());
         this.contacts.sendPostRequest("Friend/applyMember/", params, RequestType.RENMAI_ADD_FROM_MOBILE_LIST);
      }

   }
}
