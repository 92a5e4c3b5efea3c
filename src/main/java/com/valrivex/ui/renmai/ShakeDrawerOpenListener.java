/*
 * When the drawer opens, sets the shake_report_dragger_down drawable on the handle. The title bar
 * then slides up by its own full height over 400 ms. Fill-after keeps the bar hidden above
 * afterwards until the close listener animates it back.
 */
package com.valrivex.ui.renmai;

import android.view.animation.TranslateAnimation;
import android.widget.SlidingDrawer;

import com.valrivex.R;

class ShakeDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
   final RenmaiAddFromShake shake;

   ShakeDrawerOpenListener(RenmaiAddFromShake shake) {
      this.shake = shake;
   }

   @Override
   public void onDrawerOpened() {
      this.shake.handleButton.setBackgroundDrawable(this.shake.getResources().getDrawable(R.drawable.shake_report_dragger_down));
      TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, -1.0F);
      animation.setDuration(400L);
      animation.setFillAfter(true);
      this.shake.titleBar.startAnimation(animation);
   }
}
