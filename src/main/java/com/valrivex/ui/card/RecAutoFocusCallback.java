/*
 * Handles the autofocus attempt started by the shot button. On success it takes a picture with the
 * activity's shutter and JPEG callbacks and no raw callback. On failure it requests autofocus
 * again, so it keeps retrying until focus succeeds.
 */
package com.valrivex.ui.card;

import android.hardware.Camera;
import android.util.Log;

class RecAutoFocusCallback implements Camera.AutoFocusCallback {
    final RenmaiCardRecActivity activity;

    RecAutoFocusCallback(RenmaiCardRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Log.v("NameCardRecActivity", "相机对焦成功");
            this.activity.camera.takePicture(this.activity.shutterCallback, null, this.activity.pictureCallback);
            return;
        }
        this.activity.camera.autoFocus(this);
        Log.i("NameCardRecActivity", "相机没能对焦");
    }
}
