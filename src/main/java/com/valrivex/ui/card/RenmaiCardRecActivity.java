/*
 * A shot tap asks the open camera to autofocus, and RecAutoFocusCallback takes the picture once
 * focus succeeds. RecPictureCallback then stores the bytes and releases the camera, and
 * ImageSaveThread writes them to savedFilePath. Finally saveHandler (CameraReturnHandler) opens
 * the upload screen and finishes this one. The camera is opened in surfaceCreated and released on
 * surface loss, close, the back key and destroy.
 */
package com.valrivex.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StorageUtils;

import java.util.Calendar;

/**
 * Camera screen that shoots a name card, saves it to a file and hands the file
 * to RenmaiCardCameraUpload.
 */
public class RenmaiCardRecActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Static so ImageSaveThread and CameraReturnHandler can read it. Each onCreate overwrites it,
     * so the latest instance's path wins.
     */
    static String savedFilePath = null;
    /**
     * Null whenever no camera is held: before surfaceCreated, after a failed open, and after a
     * picture is taken.
     */
    Camera camera;
    private boolean releasePending = false;
    private SurfaceView surfaceView;
    private LinearLayout closeButton;
    private Button shotButton;
    private SurfaceHolder surfaceHolder;
    RecPictureCallback pictureCallback;
    RecShutterCallback shutterCallback;
    private RecAutoFocusCallback autoFocusCallback;
    byte[] pictureData;

    public Handler saveHandler = new CameraReturnHandler(this);

    private void bindListeners() {
        this.closeButton.setOnClickListener(this);
        this.shotButton.setOnClickListener(this);
    }

    private void findViews() {
        this.closeButton = (LinearLayout) findViewById(R.id.camera_close);
        this.shotButton = (Button) findViewById(R.id.camera_shot);
    }

    public void releaseCamera() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
            Log.e("NameCardRecActivity", "camera重置");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_shot:
                // After a shot the camera is already released and null, so further taps only log
                // until the surface is created again.
                if (this.camera != null) {
                    this.camera.autoFocus(this.autoFocusCallback);
                    return;
                }
                Log.d("NameCardRecActivity", "mCamera是null");
                return;
            case R.id.camera_close:
                releaseCamera();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -3 is PixelFormat.TRANSLUCENT and 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        // so the screen stays on while a card is framed.
        getWindow().setFormat(-3);
        getWindow().addFlags(128);

        setContentView(R.layout.card_camera);

        this.surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);

        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        // 3 is SURFACE_TYPE_PUSH_BUFFERS, which older platform versions require for a camera
        // preview.
        this.surfaceHolder.setType(3);

        this.shutterCallback = new RecShutterCallback(this);
        this.pictureCallback = new RecPictureCallback(this);
        this.autoFocusCallback = new RecAutoFocusCallback(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A fileName extra, such as the "_f" back-side path from the upload screen, is reused.
            // Otherwise a new front path is built from the card directory, the formatted current
            // time and "_z.jpg".
            if (intent.getStringExtra("fileName") != null) {
                savedFilePath = intent.getStringExtra("fileName");
            } else {
                savedFilePath = new StringBuilder(String.valueOf(StorageUtils.getCardDir()))
                        .append(StorageUtils.dateFormat.format(Calendar.getInstance().getTime()))
                        .append("_z.jpg").toString();
            }
        } else {
            savedFilePath = new StringBuilder(String.valueOf(StorageUtils.getCardDir()))
                    .append(StorageUtils.dateFormat.format(Calendar.getInstance().getTime()))
                    .append("_z.jpg").toString();
        }
        findViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        Log.d("NameCardRecActivity", "onDestroy()");
        // Also releases the camera for exits other than the close button and the back key.
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. A zero repeat count makes a held key act only once, and any
        // other key returns false for default handling.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            releaseCamera();
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

            return true;
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i("NameCardRecActivity", "低内存");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int arg2, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera opens only once per held instance; a held camera is bound to the new surface.
        // Any failure, such as the camera being busy, releases the camera and tells the user.
        try {
            if (this.camera != null) {
                this.camera.setPreviewDisplay(holder);
                this.camera.startPreview();
                return;
            }
            this.camera = Camera.open();
            Camera.Parameters parameters = this.camera.getParameters();
            // The default picture size is read and set back unchanged. 256 is ImageFormat.JPEG,
            // and quality 85 is set through the raw "jpeg-quality" parameter key.
            Camera.Size pictureSize = parameters.getPictureSize();
            int width = pictureSize.width;
            int height = pictureSize.height;
            parameters.setPictureFormat(256);
            parameters.set("jpeg-quality", 85);
            parameters.setPictureSize(width, height);
            this.camera.setParameters(parameters);
            this.camera.setPreviewDisplay(this.surfaceView.getHolder());
            this.camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppUtils.logDebug("NameCardRecActivity", "surfaceDestroyed");
        // The camera is released whenever the surface goes away, and is opened again in
        // surfaceCreated when the screen returns.
        if (this.releasePending) {
            this.releasePending = false;
            releaseCamera();
        }
        releaseCamera();
    }
}
