/*
 * Runs once ImageSaveThread has written the photo. It opens RenmaiCardCameraUpload with the static
 * savedFilePath as the fileName extra, finishes the camera screen and plays a slide transition.
 * Any message does this, whatever its what code.
 */
package com.valrivex.ui.card;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valrivex.R;

class CameraReturnHandler extends Handler {
    final RenmaiCardRecActivity activity;

    CameraReturnHandler(RenmaiCardRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent(this.activity, RenmaiCardCameraUpload.class);
        intent.putExtra("fileName", RenmaiCardRecActivity.savedFilePath);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
