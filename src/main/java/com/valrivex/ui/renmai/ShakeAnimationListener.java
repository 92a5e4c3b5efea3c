/*
 * When the shake animation ends, shows a progress message about searching for people shaking at
 * the same moment, then calls initProgressDialog. Start and repeat events are ignored.
 */
package com.valrivex.ui.renmai;

import android.view.animation.Animation;

import com.valrivex.utils.AppUtils;

class ShakeAnimationListener implements Animation.AnimationListener {
   final RenmaiAddFromShake shake;

   ShakeAnimationListener(RenmaiAddFromShake shake) {
      this.shake = shake;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      AppUtils.showSmallProgress(this.shake, "正在搜寻同一时刻\n摇晃手机的人！");
      this.shake.initProgressDialog();
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
