/*
 * Reacts to a shake by closing an open drawer, starting the shake animation and vibrating. It
 * unregisters the detector so further readings stop firing until it is registered again.
 */
package com.valrivex.ui.renmai;

class ShakeStopListener implements ShakeListener {
   final RenmaiAddFromShake shake;

   ShakeStopListener(RenmaiAddFromShake shake) {
      this.shake = shake;
   }

   @Override
   public void onShake() {
      if(this.shake.drawer.isOpened()) {
         this.shake.drawer.animateClose();
      }

      this.shake.startShakeAnimation();
      this.shake.shakeDetector.unregister();
      this.shake.vibrate();
   }
}
