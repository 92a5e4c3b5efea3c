/*
 * When playback finishes, rewinds the player to the start so a later start() replays the sound
 * from the beginning.
 */
package com.valrivex.ui.renmai;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {
   final RenmaiAddFromScan scan;

   ReplayOnCompletionListener(RenmaiAddFromScan scan) {
      this.scan = scan;
   }

   @Override
   public void onCompletion(MediaPlayer mediaPlayer) {
      mediaPlayer.seekTo(0);
   }
}
