/*
 * A LinearLayout that is always square, with its side taken from the width the parent allows.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

// 以测得的宽度作为宽和高进行测量
public class MyLinearLayout extends LinearLayout {

	public MyLinearLayout(Context context) {
		super(context);
	}
	public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize with 0 yields the parent's offered width, or 0 when the width is
		// unspecified. That width then becomes an exact spec for both dimensions, so a 480-pixel
		// width measures as 480 by 480.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
			getDefaultSize(0, heightMeasureSpec));
		DisplayMetrics dm = new DisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(
			childWidthSize, MeasureSpec.EXACTLY);
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
