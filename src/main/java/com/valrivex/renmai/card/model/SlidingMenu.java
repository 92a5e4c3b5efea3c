/*
 * Hosts a left menu view and a full-size sliding content layer in one relative layout. setLeftView
 * must be called before setCenterView, because setCenterView passes the stored left view to a new
 * content layer as its menu view and then initializes it. In the reverse order that menu view is
 * null. Each setCenterView call creates and adds another content layer.
 */
package com.valrivex.renmai.card.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

    private View leftView;
    private View centerView;
    private SlidingContentView contentLayer;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置内容布局
     */
    public void setCenterView(View centerView) {
        // The content layer fills the parent and is added after the left view, so it is drawn on
        // top of the menu.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        contentLayer = new SlidingContentView(getContext());
        addView(contentLayer, params);
        this.centerView = centerView;
        contentLayer.setView(this.centerView);
        contentLayer.invalidate();
        contentLayer.setMenuView(leftView);
        contentLayer.setDetailView(this.centerView);
        contentLayer.init();
    }

    /**
     * 左布局
     */
    public void setLeftView(View leftView) {
        // Wrapping the width lets the menu keep its own measured width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        addView(leftView, params);
        this.leftView = leftView;
    }
}
