/*
 * Passed to takePicture as the shutter callback; onShutter does nothing when the shutter fires.
 */
package com.valrivex.ui.card;

import android.hardware.Camera;

class RecShutterCallback implements Camera.ShutterCallback {
    final RenmaiCardRecActivity activity;

    RecShutterCallback(RenmaiCardRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
    }
}
