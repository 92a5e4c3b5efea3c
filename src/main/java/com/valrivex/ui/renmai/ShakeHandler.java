/*
 * Applies shake results on the handler's thread. Code 1 opens the drawer if closed, dismisses the
 * progress shown by ShakeAnimationListener and shows nearby results. Code 2 shows the history, and
 * other codes are ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

import com.valrivex.utils.AppUtils;

class ShakeHandler extends Handler {
   final RenmaiAddFromShake shake;

   ShakeHandler(RenmaiAddFromShake shake) {
      this.shake = shake;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
         case 1:
            if (!this.shake.drawer.isOpened()) {
               this.shake.drawer.animateOpen();
            }
            AppUtils.dismissSmallProgress();
            this.shake.showNearbyResults();
            break;
         case 2:
            this.shake.showHistory();
            break;
      }
   }
}
