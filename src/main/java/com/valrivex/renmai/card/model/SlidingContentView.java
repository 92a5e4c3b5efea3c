package com.valrivex.renmai.card.model;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The layer over the menu that holds the content. Its scroll offset, driven by the scroller,
 * slides the content sideways; on the first draw it moves one menu width to the right.
 */
public class SlidingContentView extends FrameLayout {

	boolean firstDraw = true;
	View menuView;
	Scroller scroller;
	private View detailView;

	public SlidingContentView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public void setView(View view) {
		addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
	}

	public void setMenuView(View menuView) {
		this.menuView = menuView;
	}

	public void setDetailView(View detailView) {
		this.detailView = detailView;
	}

	public void init() {
		getViewTreeObserver().addOnPreDrawListener(new PreDrawScroller(this));
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
