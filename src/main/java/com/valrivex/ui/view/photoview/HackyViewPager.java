/*
 * ViewPager that keeps touch interception from crashing. When the superclass throws
 * IllegalArgumentException, the trace is printed and the event is reported as not intercepted.
 */
package com.valrivex.ui.view.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// ViewPager 在多点缩放时可能抛出 IllegalArgumentException，这里吞掉异常
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted;
		try {
			intercepted = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Returning false leaves the event to the child view rather than letting the pager
			// take over the gesture.
			intercepted = false;
		}
		return intercepted;
	}
}
