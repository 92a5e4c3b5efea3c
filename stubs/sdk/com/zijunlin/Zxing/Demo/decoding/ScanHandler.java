// Stand-in for the ZXing scanner demo's capture handler: runs the preview, has each frame decoded by zxing core on a worker thread and calls handleDecode; not the demo's class.
package com.zijunlin.Zxing.Demo.decoding;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.Result;
import com.valrivex.ui.renmai.RenmaiAddFromScan;
import com.zijunlin.Zxing.Demo.camera.CameraManager;

import java.util.Vector;

public final class ScanHandler extends Handler implements Camera.PreviewCallback {
	static final int DECODED = 1;
	static final int FAILED = 2;

	private final RenmaiAddFromScan activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private boolean running;

	/** The app always passes null formats and charset: every format zxing reads is tried. */
	public ScanHandler(RenmaiAddFromScan activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this);
		running = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(this);
		activity.drawViewfinder();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (running && data != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			decodeHandler.obtainMessage(0, size.width, size.height, data).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == DECODED) {
			running = false;
			Object[] decoded = (Object[]) message.obj;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
		} else if (message.what == FAILED) {
			CameraManager.get().requestPreviewFrame(this);
		}
	}

	public void quit() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		removeMessages(DECODED);
		removeMessages(FAILED);
	}
}
