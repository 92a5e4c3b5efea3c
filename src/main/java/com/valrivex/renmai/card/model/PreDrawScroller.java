/*
 * Pre-draw listener that, on the sliding layer's first draw only, instantly scrolls it left by the
 * menu view's measured width and redraws, then clears the flag.
 */
package com.valrivex.renmai.card.model;

import android.view.ViewTreeObserver;

class PreDrawScroller implements ViewTreeObserver.OnPreDrawListener {
    PreDrawScroller(final SlidingContentView slidingLayer) {
        this.slidingLayer = slidingLayer;
    }

    public boolean onPreDraw() {
        if (this.slidingLayer.firstDraw) {
            final int measuredWidth = slidingLayer.menuView.getMeasuredWidth();
            // A duration of 0 makes the offset apply at once, so the first visible frame already
            // shows the shifted position.
            slidingLayer.scroller.startScroll(0, 0, -measuredWidth, 0, 0);
            slidingLayer.invalidate();
            slidingLayer.firstDraw = false;
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

    final SlidingContentView slidingLayer;
}
