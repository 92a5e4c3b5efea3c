/*
 * Confirms following a contact from the follow dialog. On click it shows a progress message and
 * POSTs the contact's uid, with the logged-in user's token and secret, to Friend/doExchange/. The
 * request is tagged RENMAI_ADD_FROM_MOBILE_FOCUS for the response handler.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

import com.valrivex.db.bean.MobileInfo;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class FollowClickListener implements DialogInterface.OnClickListener {
   final RenmaiAddFromContacts contacts;
   /**
    * The contact is captured when the dialog is built. The button index passed to onClick is
    * ignored, so any button wired to this listener sends the request.
    */
   private final MobileInfo info;

   FollowClickListener(RenmaiAddFromContacts contacts, MobileInfo info) {
      this.contacts = contacts;
      this.info = info;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      AppUtils.showSmallProgress(this.contacts, "正在关注对方，请稍等！");
      RequestParams params = new RequestParams();
      params.put("uid", this.info.getUid());
      params.put("token", LoginUserHolder.getCurrentUser().getToken());
      params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
      this.contacts.sendPostRequest("Friend/doExchange/", params, RequestType.RENMAI_ADD_FROM_MOBILE_FOCUS);
   }
}
