/*
 * Runs the camera scan screen for adding a contact by QR code. onResume opens the camera straight
 * away when the preview surface still exists; otherwise surfaceCreated opens it later. initCamera
 * then creates the ScanHandler, and decoded codes arrive in handleDecode. handleDecode beeps and
 * vibrates, then reads the code as JSON: a matching company field opens RenmaiUserView with the
 * code's uid, and anything else opens the warning screen with the raw text. onPause quits and
 * drops the handler and closes the camera, so each resume starts a fresh ScanHandler.
 */
package com.valrivex.ui.renmai;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.valrivex.R;
import com.valrivex.utils.AppUtils;
import com.zijunlin.Zxing.Demo.camera.CameraManager;
import com.zijunlin.Zxing.Demo.decoding.InactivityTimer;
import com.zijunlin.Zxing.Demo.decoding.ScanHandler;
import com.zijunlin.Zxing.Demo.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描界面
 */
public class RenmaiAddFromScan extends Activity implements SurfaceHolder.Callback {
	
	public static String lastScanResult = "";

	private ScanHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * This flag is set in surfaceCreated, cleared in surfaceDestroyed and read in onResume to
	 * decide whether to open the camera now or wait for the callback.
	 */
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/**
	 * 执行操作前一系列初始化（摄像头，定时器)
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		this.setContentView(R.layout.renmai_add_from_scan);

		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		hasSurface = false;

		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * 注销定时器
	 */
	@Override
	protected void onDestroy() {
		// The player is set to null after release so that no later code reuses a released
		// instance.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean consumed = false;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Only the first back event is consumed; repeats and other keys return false.
			if (event.getRepeatCount() == 0) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				consumed = true;
			}
		}
		return consumed;
	}

	/**
	 * 摄像头操作
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// The handler is quit and nulled so that the next initCamera builds a new one instead
			// of keeping a stopped instance.
			handler.quit();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The surface still exists, so surfaceCreated() won't be called;
			// init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Setting the push-buffers type is needed on older Android versions to show a camera
			// preview; newer versions ignore the call.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		// scan_voice
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is allowed only in normal ringer mode; silent and vibrate modes turn it off,
		// while vibration stays enabled in every mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		} else {
			playBeep = true;
		}
		// initBeepSound builds the player only when the beep is allowed and no player exists, so
		// repeated resumes reuse the same prepared player.
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		AppUtils.logDebug("surfaceChanged", "surfaceChanged");

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		AppUtils.logDebug("surfaceCreated", "surfaceCreated");
		// This guard opens the camera only once for each lifetime of the surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * 使用 SurfaceHolder 初始化摄像头
	 * 
	 * @param surfaceHolder
	 *            The surface object which the camera will draw preview frames
	 *            into.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If the camera fails to open, the method returns without creating a handler, so no
			// decoding happens until a later resume succeeds.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			// e.g. failing to connect to the camera service
			return;
		}
		// An existing handler is kept, so a second call for the same resume does not start a
		// second decoder.
		if (handler == null) {
			handler = new ScanHandler(this, decodeFormats, characterSet);
		}
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param barcode
	 *            The scanned image
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		// Calling onActivity tells the inactivity timer that a scan just happened.
		inactivityTimer.onActivity();
		viewfinderView.drawResultBitmap(barcode);
		// scan_voice
		playBeepAndVibrate();
		try {
			/** 获取二维码内容 **/
			String resulttemp = rawResult.getText();
			// The code text must be a JSON object. Because uid is read before company is checked,
			// a missing or non-integer uid throws and goes to the warning screen.
			JSONObject json = new JSONObject(resulttemp);
			int uid = json.getInt("uid");
			if("www.company.example".equals(json.getString("company")))
			{
				/**获取uid，打开名片信息界面**/
				Intent intent = new Intent(RenmaiAddFromScan.this,RenmaiUserView.class);
				intent.putExtra("uid", uid);
				startActivity(intent);
			}
			else{
				openWarning(rawResult.getText());
			}
		} catch (JSONException e) {
			openWarning(rawResult.getText());
			e.printStackTrace();
		}
	}
	
	/** 开启一个警告页 **/
	public void openWarning(String url){
		Intent intent = new Intent(RenmaiAddFromScan.this,RenmaiAddFromScanWorning.class);
		intent.putExtra("result", url);
		startActivity(intent);
	}

	/**
	 * 初始化声音
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// While this screen is shown, the volume keys act on the music stream that the beep
			// plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
						file.getLength());
				// The descriptor is closed once the player has been given the data source, before
				// prepare runs.
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed setup leaves mediaPlayer null, so playBeepAndVibrate plays no sound but
				// can still vibrate.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * 提示音播放结束时的回调
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new ReplayOnCompletionListener(this);

	/**
	 * 播放声音和震动
	 */
	private void playBeepAndVibrate() {
		// Sound plays only when beeping is allowed and a player was prepared successfully.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// The phone vibrates once for 200 ms after each decoded code.
			vibrator.vibrate(200L);
		}
	}
}
