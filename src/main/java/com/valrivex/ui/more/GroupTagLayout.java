package com.valrivex.ui.more;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valrivex.utils.AppUtils;

/**
 * Flow layout for tags. Children go left to right with 10 px gaps and wrap to a new row when they
 * pass the right edge.
 */
public class GroupTagLayout extends ViewGroup {
    /**
     * Row count used for the measured height. It is counted again from the children on every
     * measure pass.
     */
    private int maxRows = 0;

    public GroupTagLayout(Context context) {
        super(context);
    }
    /**
     * Hides View.resolveSize. AT_MOST returns the full spec size rather than the smaller value, so
     * the layout takes all offered width.
     */
    public static int resolveSize(int size, int measureSpec) {
        int result = size;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
        case View.MeasureSpec.UNSPECIFIED:
                result = size;
                break;
        case View.MeasureSpec.AT_MOST:
                result = specSize;
                break;
        case View.MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("long", "changed = " + changed + " left = " + l + " top = " + t + " right = " + r + " botom = " + b );
        final int count = getChildCount();
        r -= l; l = 0; t = 0;
        int row = 0;// which row lay you view relative to parent
        int lengthX = l;    // right position of child relative to parent
        int lengthY = t;    // bottom position of child relative to parent
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();


            //实现view左右边距
            lengthX += width + 10;
            // With t=0 and height=40, row 0's bottom is 0+0+10+40 = 50 and row 1's is 0+40+20+40 =
            // 100.
            lengthY = t + height * row + 10 * (row + 1) + height;          //实现view上下边距

            // if it can't drawing on a same line , skip to next line
            if (lengthX > r) {
                // The wrapped child starts the new row, so its left edge is l+10 and its right
                // edge is l+width+10.
                lengthX = width + 10 + l;
                row++;
                maxRows++;
                lengthY = t + height * row + 10 * (row + 1) + height;      //实现view上下边距
            }
            AppUtils.logDebug("long", ("size = "+(lengthX - width)+"------"+(lengthY - height)+"------"+lengthX+"------"+lengthY));
            child.layout(lengthX - width, lengthY - height, lengthX, lengthY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        Log.d("long" , "m:"+maxRows);

        Log.d("long" , "widthMeasureSpec = " + widthMeasureSpec + " heightMeasureSpec" + heightMeasureSpec);
        // Row height is the first child's measured height plus 10. Every row is assumed to be that
        // tall.
        int cCount = getChildCount();
        int cHeight = 0;
        int margin = 0;
        if(cCount > 0 ){
            margin = 10; //view间距的距离
            cHeight = getChildAt(0).getMeasuredHeight() + margin;
        }


        for(int i=0; i < getChildCount(); i++) {
            final View child2 = this.getChildAt(i);
            // measure(0, 0) is UNSPECIFIED mode, so each child takes its natural size.
            child2.measure(0, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int rows = cCount > 0 ? 1 : 0;
        int rowX = 0;
        for (int i = 0; i < cCount; i++) {
            int w = getChildAt(i).getMeasuredWidth();
            rowX += w + 10;
            if (rowX > widthSize) {
                rowX = w + 10;
                rows++;
            }
        }
        maxRows = rows;

        // For example, a 40 px child plus 10 is 50, and 3 rows gives 150 px.
        setMeasuredDimension(widthSize, cHeight * maxRows);//设置该自定义ViewGroup的宽、高
    }
}
