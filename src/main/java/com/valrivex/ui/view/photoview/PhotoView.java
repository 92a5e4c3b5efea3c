package com.valrivex.ui.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Scroller;

/**
 * ImageView that fits its image and then lets the user pinch it up to MAX_SCALE, drag and fling
 * it. The image never leaves a gap at an edge it overflows, and is centred where it is smaller.
 */
public class PhotoView extends ImageView implements TransformListener, Runnable {
	private static final float MAX_SCALE = 3f;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];
	private final ScaleDetector detector;
	private final Scroller scroller;
	private int lastFlingX, lastFlingY;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		scroller = new Scroller(context);
		detector = new ScaleDetector(context);
		detector.listener = this;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor sets an XML src before the matrices exist.
		if (detector != null) {
			resetMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	private void resetMatrix() {
		Drawable d = getDrawable();
		baseMatrix.reset();
		suppMatrix.reset();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	private void apply() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		Drawable d = getDrawable();
		if (d != null) {
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float dx = offset(rect.left, rect.right, getWidth());
			float dy = offset(rect.top, rect.bottom, getHeight());
			suppMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	private static float offset(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	private float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
		}
		detector.onTouchEvent(event);
		// Unzoomed, a swipe is left to the pager around the image.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
		}
		return true;
	}

	public void onDrag(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		apply();
	}

	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		scaleFactor = Math.max(1f / scale, Math.min(scaleFactor, MAX_SCALE / scale));
		suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
		apply();
	}

	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		lastFlingX = 0;
		lastFlingY = 0;
		scroller.fling(0, 0, (int) velocityX, (int) velocityY, -4 * getWidth(), 4 * getWidth(),
				-4 * getHeight(), 4 * getHeight());
		ViewPostHelper.post(this, this);
	}

	/**
	 * One fling step a frame, until the scroller stops.
	 */
	public void run() {
		if (scroller.computeScrollOffset()) {
			onDrag(scroller.getCurrX() - lastFlingX, scroller.getCurrY() - lastFlingY);
			lastFlingX = scroller.getCurrX();
			lastFlingY = scroller.getCurrY();
			ViewPostHelper.post(this, this);
		}
	}
}
