/*
 * When the drawer closes, sets the shake_report_dragger_up drawable on the handle. The title bar
 * then slides from one full height above back into place over 400 ms. Fill-after is off because
 * the animation already ends at the bar's layout position.
 */
package com.valrivex.ui.renmai;

import android.view.animation.TranslateAnimation;
import android.widget.SlidingDrawer;

import com.valrivex.R;

class ShakeDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
   final RenmaiAddFromShake shake;

   ShakeDrawerCloseListener(RenmaiAddFromShake shake) {
      this.shake = shake;
   }

   @Override
   public void onDrawerClosed() {
      this.shake.handleButton.setBackgroundDrawable(this.shake.getResources().getDrawable(R.drawable.shake_report_dragger_up));
      TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
      animation.setDuration(400L);
      animation.setFillAfter(false);
      this.shake.titleBar.startAnimation(animation);
   }
}
