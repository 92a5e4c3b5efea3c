/*
 * A Gallery that, like CommonGuideGallery, steps one item per fling through a directional key
 * press. It schedules a GuideGalleryResetTask five seconds after each fling on a Timer that is
 * cancelled at detach. It reports to a StateListener: onPrimary on every scroll, onSecondary on a
 * rightward fling and onTertiary on a leftward one.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.valrivex.ui.dynamic.FriendsPhotoGalleryActivity;

import java.util.Timer;

public class GuideGallery extends Gallery {
	
	FriendsPhotoGalleryActivity imageActivity;
	private StateListener scrollListener;
	private Timer timer;
	
	public GuideGallery(Context context) {
		super(context);
	}
	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	} 
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		
		// Each fling schedules the reset task on a shared Timer, which runs it after 5 seconds
		// on its own thread.
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(new GuideGalleryResetTask(this), 5000);
		int keyCode;
		
		if (isFlingRight(e1, e2)) {
			
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			scrollListener.onSecondary();
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			scrollListener.onTertiary();
		}
		
		this.onKeyDown(keyCode, null);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		scrollListener.onPrimary();
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	public void setImageActivity(FriendsPhotoGalleryActivity imageActivity) {
		this.imageActivity = imageActivity;
	}


	/**
	 * Must be called before the user can scroll or fling, because onScroll and onFling call the
	 * listener without a null check.
	 */
	public void setScrollistener(StateListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling the Timer discards reset tasks still waiting and ends its thread.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}
	
	
}
