/*
 * Receives the JPEG bytes of a taken picture, keeps them in the activity's pictureData, releases
 * the camera and starts an ImageSaveThread to write them. Null data only logs and leaves the
 * camera held.
 */
package com.valrivex.ui.card;

import android.hardware.Camera;
import android.util.Log;

class RecPictureCallback implements Camera.PictureCallback {
    final RenmaiCardRecActivity activity;

    RecPictureCallback(RenmaiCardRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (data == null) {
            Log.e("NameCardRecActivity", "没有图像数据");
            return;
        }
        this.activity.pictureData = data;
        this.activity.releaseCamera();
        if (this.activity.pictureData != null) {
            new ImageSaveThread(this.activity, this.activity.pictureData).start();
            Log.d("NameCardRecActivity", "i图片存sd卡开始");
        }
    }
}
