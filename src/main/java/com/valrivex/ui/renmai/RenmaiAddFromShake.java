/*
 * Runs the shake-to-find screen. A ShakeDetector with a ShakeStopListener watches for shakes, and
 * initProgressDialog sends the "Friend/YaoYao/" GET request. onResponse parses the reply, replaces
 * the "RenmaiShake" rows stored through RenmaiUserDao, reads them back into resultList and posts
 * message 1 to handler76. Tapping the left layout reloads the same rows and posts message 2.
 * showHistory and showNearbyResults copy resultList into the adapter's list, cancel vibration and
 * register the detector again. resultList is the state that the response, the click and the two
 * display methods share.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.db.dao2.RenmaiUserDao;
import com.valrivex.parser.ShakeUserParser;
import com.valrivex.ui.adapter.UserCardAdapter;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestType;
import com.valrivex.web.RequestParams;
import com.valrivex.ui.login.LoginUserHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇界面
 */
@SuppressLint("HandlerLeak")
public class RenmaiAddFromShake extends BaseActivity {
	/** 左边按钮 **/
	private LinearLayout shakeLeftLayout;
	
	/** 震动 */
	Vibrator vibrator;

	/** 摇动传感器 */
	ShakeDetector shakeDetector = null;

	/** 下拉列表信息 **/
	private String[] titles = null;
	
	private RelativeLayout shakeImgUp;
	private RelativeLayout shakeImgDown;
	
	 /** 滚动名片列表 **/
	RTPullListView listView;
	UserCardAdapter adapter = null;
	/**
	 * The adapter is always built on shakeList; resultList is reassigned from the parser and the
	 * database, so its contents are copied in rather than the list itself being handed over.
	 */
	private List shakeList = new ArrayList();
	private List resultList = new ArrayList();
	private ArrayList historyList = new ArrayList();
	RelativeLayout titleBar;
	SlidingDrawer drawer;
	Button handleButton;

	/** 列表滚动监听 **/
	AbsListView.OnScrollListener scrollListener = new ShakeScrollListener(this);

	public void playSound(int id) {
		// Each call makes its own player, and the completion callback releases it, so sounds that
		// overlap each free their own player.
		MediaPlayer player = MediaPlayer.create(this, id);
		try {
			player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}

	@Override
	public void onError(int error_code, RequestType requestType) {
		AppUtils.dismissSmallProgress();
	}

	@Override
	public void onResponse(String result, RequestType requestType) {
		// The old cached rows are deleted before the new ones are saved, so the cache only ever
		// holds the latest shake result. An empty reply leaves the cache empty.
		resultList = ShakeUserParser.parseShake(result);
		RenmaiUserDao.deleteUsers(RenmaiAddFromShake.this, "RenmaiShake");
		RenmaiUserDao.saveUsers(RenmaiAddFromShake.this, resultList);
		// The parsed list is cleared and replaced with the rows read back, so the list that is
		// shown comes from the database, not straight from the parser.
		resultList.clear();
		resultList = RenmaiUserDao.getUsers(
				this, "RenmaiShake");
		// onResponse posts message 1 and the history click posts message 2; both tell handler76
		// that resultList has been filled.
		handler76.sendEmptyMessage(1);
	}

	public void initProgressDialog() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		sendGetRequest("Friend/YaoYao/", params,
				RequestType.GET_LISTINFO_RENMAI_SHAKE_NEW);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 点击切换历史记录 **/
		case R.id.shake_l:
			// 获取历史数据库查询结果
			resultList = RenmaiUserDao
					.getUsers(this,
							"RenmaiShake");
			// The history is read from the same "RenmaiShake" rows that onResponse writes, so it
			// shows the result of the last successful shake.
			handler76.sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化事件处理类
	 */
	private Handler handler76 = new ShakeHandler(this);

	/**
	 * 切换显示历史记录
	 */
	public void showHistory() {

		// Both branches cancel vibration, register the detector again and hide the left layout;
		// they differ only in filling the list or showing the empty toast.
		if (resultList.size() > 0) {

			shakeList.clear();
			shakeList.addAll(resultList);

			adapter = new UserCardAdapter(this,
					shakeList);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// 取消震动服务
			vibrator.cancel();

			// 继续检测摇动
			shakeDetector.register();
			
			// The history entry is hidden once it has been used, whether or not any rows were
			// found.
			shakeLeftLayout.setVisibility(View.GONE);
		} else {
			Toast.makeText(getApplicationContext(), "\u62b1\u6b49\uff0c\u6682\u65e0\u5386\u53f2\u6570\u636e\uff0c\u6447\u4e00\u6447\u5427\uff01",
					10).show();
			// 取消震动服务
			vibrator.cancel();

			// 继续检测摇动
			shakeDetector.register();
			
			shakeLeftLayout.setVisibility(View.GONE);
		}

		return;
	}

	/**
	 * 显示摇动结果数据
	 */
	public void showNearbyResults() {
		if (resultList.size() > 0) {

			shakeList.clear();
			shakeList.addAll(resultList);

			adapter = new UserCardAdapter(this,
					shakeList);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// 取消震动服务
			vibrator.cancel();

			// 继续检测摇动
			shakeDetector.register();
		} else {
			Toast.makeText(getApplicationContext(),
					"\u62b1\u6b49\uff0c\u6682\u65f6\u6ca1\u6709\u627e\u5230\u540c\u4e00\u65f6\u523b\n\u6447\u4e00\u6447\u7684\u4eba\u3002\u518d\u8bd5\u4e00\u6b21\u5427\uff01", 10).show();

			// 取消震动服务
			vibrator.cancel();

			// 继续检测摇动
			shakeDetector.register();
		}
	}

	/**
	 * 摇晃手机事件
	 */
	public void startShakeAnimation() {

		// The top half moves up by half its own height over 1000 ms. A second translate, offset by
		// 1000 ms, then runs with a +0.5 end value, so the whole set lasts two seconds. The bottom
		// half below uses the mirrored values.
		AnimationSet aniSet = new AnimationSet(true);
		TranslateAnimation shakeAnimationUp = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, -0.50f);
		shakeAnimationUp.setDuration(1000);

		TranslateAnimation inverseShakeAnimationUp = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.50f);
		inverseShakeAnimationUp.setDuration(1000);
		inverseShakeAnimationUp.setStartOffset(1000);
		
		aniSet.addAnimation(shakeAnimationUp);
		aniSet.addAnimation(inverseShakeAnimationUp);
		
		// The shake sound starts at the same moment as the top half's animation.
		shakeImgUp.startAnimation(aniSet);
		
		// 播放音效
		playSound(R.raw.shake);
		
		AnimationSet aniSet2 = new AnimationSet(true);
		
		
		TranslateAnimation shakeAnimationDown = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, 0.0f,

				Animation.RELATIVE_TO_SELF, 0.50f);
		// This is the downward move of the bottom half, the mirror of shakeAnimationUp.
		shakeAnimationDown.setDuration(1000);
		
		TranslateAnimation inverseShakeAnimationDown = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.50f);
		inverseShakeAnimationDown.setDuration(1000);
		inverseShakeAnimationDown.setStartOffset(1000);

		aniSet2.addAnimation(shakeAnimationDown);
		aniSet2.addAnimation(inverseShakeAnimationDown);
		shakeImgDown.startAnimation(aniSet2);
		// Only the bottom half's set carries ShakeAnimationListener, so its callbacks mark the end
		// of the two-second animation.
		aniSet2.setAnimationListener(new ShakeAnimationListener(this));
	}

	/**
	 * 使手机产生震动
	 */
	public void vibrate() {
		// Per the Vibrator pattern API, this waits 500 ms, vibrates for 200 ms, waits 500 ms and
		// vibrates for 200 ms; the -1 means the pattern does not repeat.
		long[] pattern = { 500, 200, 500, 200 };
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * 页面初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_add_from_shake);

		listView = (RTPullListView) findViewById(R.id.pullListView);
		
		shakeLeftLayout = (LinearLayout)findViewById(R.id.shake_l);
		shakeLeftLayout.setOnClickListener(this);
		
		// The vibrator is taken from the application context and kept for vibrate and for the
		// cancel calls in the display methods.
		vibrator = (Vibrator) getApplication().getSystemService(
				VIBRATOR_SERVICE);

		shakeImgUp = (RelativeLayout) findViewById(R.id.shakeImgUp);
		shakeImgDown = (RelativeLayout) findViewById(R.id.shakeImgDown);
		titleBar = (RelativeLayout) findViewById(R.id.shake_title_bar);
		drawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
		handleButton = (Button) findViewById(R.id.handle);

		// 抽屉打开监控
		drawer.setOnDrawerOpenListener(new ShakeDrawerOpenListener(this));

		// 抽屉关闭监控
		drawer.setOnDrawerCloseListener(new ShakeDrawerCloseListener(this));

		// 传感监听
		shakeDetector = new ShakeDetector(this);

		// 设置摇一摇时的监听
		shakeDetector.setListener(new ShakeStopListener(this));
		// The detector has to exist before any display method calls register, and onDestroy
		// unregisters it when the screen goes away.
		listView.setOnItemClickListener(new ShakeItemClickListener(this));
		listView.setOnScrollListener(scrollListener);
	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where onCreate never got as far as creating the detector.
		super.onDestroy();
		 // 退出时取消传感器
		if(shakeDetector!=null){
			shakeDetector.unregister();
		}
	}
	
	public void shake_activity_back(View view){
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// With the drawer open, back only closes the drawer; a second back leaves the screen.
			if (this.drawer.isOpened()) {
				this.drawer.animateClose();
			} else {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
			return true;
		}
		return false;
	}
}
