/*
 * A Gallery that moves exactly one item per fling by turning the fling into a directional key
 * press, rather than letting the fling carry it across several items. Each fling also schedules a
 * CommonGuideResetTask five seconds later on a Timer that is created lazily and cancelled on
 * detach. Scrolls notify an optional listener.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.valrivex.utils.CommonGalleryActivity;

import java.util.Timer;

public class CommonGuideGallery extends Gallery {
	
	CommonGalleryActivity imageActivity;
	private Callback scrollListener;
	private Timer timer;
	
	public CommonGuideGallery(Context context) {
		super(context);
	}
	public CommonGuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CommonGuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	} 
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Each fling schedules the reset task after 5 seconds on this view's shared Timer
		// thread.
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(new CommonGuideResetTask(this), 5000);
		
		// A rightward swipe, where the end x is greater than the start x, maps to DPAD_LEFT, the
		// previous item. Returning true without calling super drops the fling's own momentum.
		int keyCode = isFlingRight(e1, e2) ?
			KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		this.onKeyDown(keyCode, null);
		return true;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		boolean r = false;
		try {
			// If the Gallery throws an IllegalArgumentException, its stack trace is printed and
			// the event is treated as not intercepted.
			r = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
		e.printStackTrace();
		}
		return r;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (scrollListener != null) {
			scrollListener.execute();
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void setImageActivity(CommonGalleryActivity imageActivity) {
		this.imageActivity = imageActivity;
	}


	public void setScrollistener(Callback scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	
}
