/*
 * Draws a two-state slide switch from three bitmaps: an on background, an off background and a
 * slider that follows the finger. loadBitmaps must run before the view is measured or drawn, since
 * onMeasure sizes it to the on bitmap and onDraw reads all three. The view handles its own
 * touches: a drag moves the slider, a release sets the state by the half the finger ends in, and
 * the listener hears only real changes.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SlipSwitch extends View implements View.OnTouchListener {

	private boolean switchOn;

	/**
	 * State before the latest release, compared with the new one to decide whether to notify.
	 */
	private boolean lastSwitchOn;

	private Bitmap bitmapOn;
	private Bitmap bitmapOff;
	private Bitmap bitmapSlider;



	private boolean hasListener;

	private ToggleListener listener;

	private boolean dragging=false;

	private float startX;

	private float currentX;

	private Rect onRect, offRect;

	public SlipSwitch(Context context) {
		super(context);
		bindListener();

	}

	public SlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindListener();
	}

	private void bindListener() {
		setOnTouchListener(this);
	}

	public void loadBitmaps(int resId_on, int resId_off, int resId_slip) {
		bitmapOn = BitmapFactory.decodeResource(getResources(), resId_on);
		bitmapOff = BitmapFactory.decodeResource(getResources(), resId_off);
		bitmapSlider = BitmapFactory.decodeResource(getResources(), resId_slip);
		// Rest positions of the slider: flush right for on, flush left for off.
		onRect = new Rect(bitmapOn.getWidth() - bitmapSlider.getWidth(), 0, bitmapOn.getWidth(), bitmapSlider.getHeight());
		offRect = new Rect(0, 0, bitmapSlider.getWidth(), bitmapSlider.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		int left;
		Log.i("306", "currentX ="+ currentX +"     isSwitchOn = "+switchOn );
		// While dragging, the background follows the finger's half; otherwise every remaining
		// branch draws it from switchOn.
		if(dragging ? currentX > bitmapOn.getWidth()/2 : switchOn){
			canvas.drawBitmap(bitmapOn, matrix, paint);
		}else if(currentX == 0.0 && switchOn){
			canvas.drawBitmap(bitmapOn, matrix, paint);
		}else if(currentX == 0.0 && !switchOn){
			canvas.drawBitmap(bitmapOff, matrix, paint);
		}else{
			canvas.drawBitmap(bitmapOff, matrix, paint);
		}

		// The slider is centred under the finger, then clamped inside the track: with a 100 px
		// background and a 40 px slider, x 30 gives left 10, and x 90 gives 70, clamped to 60.
		if (dragging) {
			if(currentX>bitmapOn.getWidth())
				left = bitmapOn.getWidth()-bitmapSlider.getWidth();
			else
				left = (int) (currentX-bitmapSlider.getWidth()/2);

		} else {
			if (switchOn)
			{
				left = onRect.left;
			}
		else{
			left = offRect.left;
		}

		}
		if (left > bitmapOn.getWidth() - bitmapSlider.getWidth())
			left = bitmapOn.getWidth() - bitmapSlider.getWidth();
		else if (left < 0)
			left = 0;
		canvas.drawBitmap(bitmapSlider, left, 0, paint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		setMeasuredDimension(bitmapOn.getWidth(), bitmapOn.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the down, so moves and the up keep arriving here.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			dragging = true;
			startX = event.getX();
			currentX = startX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		// A cancel drops the drag without changing switchOn, so the slider returns to its rest
		// spot on the next draw.
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		case MotionEvent.ACTION_UP:


			lastSwitchOn = switchOn;

			dragging = false;


			// The release position decides, not the drag's start, so a plain tap on either half
			// sets that state.
			if (event.getX() > bitmapOn.getWidth() / 2){
				switchOn = true;
			}
			else{
				switchOn = false;
			}

			// Only a real change of state reaches the listener.
			if (hasListener && lastSwitchOn != switchOn) {
					listener.onToggle(switchOn);
			}
			break;

		}

		// Redraws after every event so the slider tracks the finger.
		invalidate();
		return true;
	}

	public void setSlipSwitchListener(ToggleListener listener) {
		this.listener = listener;
		this.hasListener = true;
	}

	/**
	 * Does not redraw or notify the listener.
	 */
	public void setSwitchState(boolean status) {
		this.switchOn = status;
	}

}
