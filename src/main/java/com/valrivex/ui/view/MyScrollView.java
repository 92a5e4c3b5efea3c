/*
 * A ScrollView that never intercepts touch events. A gesture that starts on a child stays with
 * that child, and the view scrolls only from touches the children leave unhandled.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

}
