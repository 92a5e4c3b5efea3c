/*
 * Extends a list view with a pull-down refresh header and a load-more footer. The header sits
 * above the rows, hidden by a negative top padding equal to its measured height. Touch moves at
 * the top grow it by a third of the drag and walk the state through pull, release and refreshing,
 * and a release past the threshold calls the listener's onConfirm. Coming to rest on the last row
 * shows the footer and calls onCancel to load more. Callers end either action through the public
 * aliases, which return the header to idle or hide the footer, and pull handling stays off until a
 * listener is set.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.ui.adapter.SelectableArrayAdapter;
import com.valrivex.utils.AppUtils;

import java.util.Date;

public class RTPullListView1 extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Stays false until a listener is set; onTouchEvent ignores pulls while it is false.
	 */
	private boolean refreshEnabled;
	private LayoutInflater inflater;
	private LinearLayout headView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private RotateAnimation rotateUpAnim;
	private RotateAnimation rotateDownAnim;
	private TwoActionListener refreshListener;
	private View footView;
	/**
	 * True while a drag that began with the header row visible is being followed; startY holds
	 * where it began.
	 */
	private boolean isTracking;
	/**
	 * Set when a pull crosses into release-to-refresh, so that falling back under the threshold
	 * plays the arrow's rotate-back animation once.
	 */
	private boolean arrowFlip;
	/**
	 * When false, onScroll snaps the list to position 0 as soon as the first visible position
	 * becomes 1; it is cleared when a pull is dragged back to or above its start and set again on
	 * the next touch down at the top.
	 */
	private boolean keepTop;


	// Header states
	private static final int REFRESHING = 2;
	private static final int NONE = 3;
	private static final int ONSCROLL = 4;



	private int headHeight;
	/**
	 * Static, so one value is shared by every instance and written by each one's onScroll.
	 */
	public static int firstVisibleItem;
	private int startY;
	private int state;
	/**
	 * Static and shared by all instances; cleared while a fling runs and set again when the list
	 * comes to rest at the top.
	 */
	public static boolean canPull;
	private int lastVisibleItem;

	/**
	 * onTouchEvent compares state with the literals 0, 1 and 3, which are RELEASE_To_REFRESH,
	 * PULL_To_REFRESH and NONE, so these values must stay as they are.
	 */
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;


	private int visibleCount;

	public RTPullListView1(Context context) {
		super(context);
		initView(context);
	}

	public RTPullListView1(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(R.layout.pulllist_head, null);
	
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// The header is measured before any layout so its height is known here; a top padding of
		// minus that height keeps it fully above the list until pulled.
		measureHeader(headView);
		headHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();
		addHeaderView(headView, null, true);
		setHeaderDividersEnabled(false);

		setDivider(null);

		// The footer stays in the list for good; only its visibility switches between hidden with
		// space kept, shown, and gone.
		footView=inflater.inflate(R.layout.list_footview, null);
		
		addFooterView(footView,null,true);
		setFooterDividersEnabled(false);
		footView.setVisibility(View.INVISIBLE);



		setOnScrollListener(this);
		// Turns the arrow 180 degrees about its centre; fill-after keeps it turned once the
		// animation ends, and rotateDownAnim turns it back.
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setInterpolator(new LinearInterpolator());
		rotateUpAnim.setDuration(250);
		rotateUpAnim.setFillAfter(true);

		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setInterpolator(new LinearInterpolator());
		rotateDownAnim.setDuration(200);
		rotateDownAnim.setFillAfter(true);
		state = NONE;
		refreshEnabled=false;
		keepTop=true;
		canPull=true;
	}
	private void measureHeader(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with size 0, so the width is left unconstrained; the
		// height is exact only when the layout params give a positive one.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Only REFRESHING and NONE set the header padding here; during a pull the padding comes from
	 * onTouchEvent.
	 */
	private void updateHeaderState() {
		switch (state) {
		case RELEASE_To_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateUpAnim);

			tipsTextView.setText(getResources().getString(R.string.release_to_refresh));
			Log.v("RTPullListView", "当前状态，松开刷新");
			break;
		case REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(getResources().getString(R.string.refreshing));
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			Log.v("RTPullListView", "当前状态,正在刷新...");
			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			if (arrowFlip) {
				arrowFlip = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnim);
				tipsTextView.setText(getResources().getString(R.string.pull_to_refresh));
			} else {
				tipsTextView.setText(getResources().getString(R.string.pull_to_refresh));
			}
			Log.v("RTPullListView", "当前状态，下拉刷新");
			break;
		case NONE:
			headView.setPadding(0, -1 * headHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.pulltorefresh);
			tipsTextView.setText(getResources().getString(R.string.pull_to_refresh));
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			Log.v("RTPullListView", "当前状态，done");
			break;

		default:
			break;
		}
	}

	/**
	 * Runs the refresh callback and then sets AppUtils.toastEnabled back to true, the flag
	 * beginRefresh clears.
	 */
	private void notifyRefreshListener() {
		if (refreshListener != null) {
			refreshListener.onConfirm();
			AppUtils.toastEnabled=true;
		}
	}
	/**
	 * Hides the header, stamps the last-updated line with the current local time, redraws rows and
	 * scrolls to position 0, then clears AppUtils.toastEnabled.
	 */
	public void beginRefresh() {
		state = NONE;
		lastUpdatedTextView.setText(getResources().getString(R.string.updating) + (new Date()).toLocaleString());
		updateHeaderState();
		invalidateViews();
		setSelection(0);
		AppUtils.toastEnabled=false;
	}
	public void hideFootView(){
		footView.setVisibility(View.INVISIBLE);
	}
	public void removeFootView(){
		footView.setVisibility(View.GONE);
	}
	/**
	 * Load-more goes through onCancel of the same listener whose onConfirm handles refresh.
	 */
	public void loadMore(){
		if (refreshListener != null) {
			refreshListener.onCancel();
		}
	}
	
	/**
	 * Shows the refreshing header from code at full height with the spinner, without calling the
	 * listener.
	 */
	public void enterRefreshing(){
		state=REFRESHING;
		setSelection(0);
		updateHeaderState();
		

	}

	/**
	 * The header counts as position 0, so firstVisibleItem == 0 means the header row is on screen
	 * and a pull may start.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		RTPullListView1.firstVisibleItem = firstVisibleItem;
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		this.visibleCount=visibleItemCount;

		// Position 1 first visible means the header has just scrolled off.
		if(RTPullListView1.firstVisibleItem==1 && !keepTop ){
			setSelection(0);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Rows are made selectable only while a fling runs. The stored adapter must already be
			// set through setAdapter(SelectableArrayAdapter) before scroll states arrive.
			adapter.setSelectable(false);
			
			// Coming to rest with the footer as the last visible position triggers load-more;
			// firstVisibleItem > 1 keeps a list resting near the top from doing so.
			if(view.getLastVisiblePosition()==view.getCount()-1&&firstVisibleItem>1){
				if(footView.getVisibility()==View.INVISIBLE){
					footView.setVisibility(View.VISIBLE);
				}
				loadMore();
			}
			if (view.getFirstVisiblePosition() == 0) {
				canPull=true;
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if(firstVisibleItem>1){
				if(footView.getVisibility()==View.INVISIBLE){
					footView.setVisibility(View.VISIBLE);
				}
			}
		
			adapter.setSelectable(false);
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			if(firstVisibleItem>1){
				if(footView.getVisibility()==View.INVISIBLE){
					footView.setVisibility(View.VISIBLE);
				}
			}
			canPull = false;
			adapter.setSelectable(true);
			break;
		}
	}


	/**
	 * The event always reaches the list afterwards, so it still scrolls normally while the header
	 * logic runs.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only with the header row visible; if the down happened lower,
				// the first move that finds it visible starts tracking instead.
				if (firstVisibleItem == 0 && !isTracking) {
					isTracking = true;
					keepTop=true;
					startY = (int) event.getY();
					Log.v("RTPullListView", "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_UP:
				// The two checks run in sequence; a PULL_To_REFRESH release becomes NONE and so
				// does not match the second.
				if (state != REFRESHING && state != ONSCROLL) {
					if (state == PULL_To_REFRESH) {
						state = NONE;
						updateHeaderState();
						Log.v("RTPullListView", "由下拉刷新状态，到done状态");
					}

					if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						updateHeaderState();
						notifyRefreshListener();
						Log.v("RTPullListView", "由松开刷新状态，到done状态");
					}
				}
				isTracking = false;
				arrowFlip = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int temp = (int) event.getY();
				if (!isTracking && firstVisibleItem == 0) {
					Log.v("RTPullListView", "在move时候记录下位置");
					isTracking = true;
					startY = temp;

				}
				if (state != REFRESHING && isTracking && state != ONSCROLL) {
					// With headHeight 60, a drag of 120 px gives 120 / 3 = 40, below 60, so state
					// is PULL_To_REFRESH and the top padding is 40 - 60 = -20; at 180 px, 60 >= 60
					// gives RELEASE_To_REFRESH with padding 0; at 240 px the padding is 20 and the
					// header drops below its natural place.
					if (state == 0) {
						// Pins the list to the top while the header grows.
						setSelection(0);
						if (((temp - startY) / 3 < headHeight) && (temp - startY) > 0) {
							state = 1;
							updateHeaderState();
							Log.v("RTPullListView", "由松开刷新状态转变到下拉刷新状态");
						} else if (temp - startY <= 0) {
							state = 3;
							updateHeaderState();
							Log.v("RTPullListView", "由松开刷新状态转变到done状态");
						}
					}

					// Runs after the block above, so a state just changed to 1 is checked again in
					// the same move; with the drag under the threshold it stays at 1.
					if (state == 1) {
						setSelection(0);
						if ((temp - startY) / 3 >= headHeight) {
							state = 0;
							arrowFlip = true;
							updateHeaderState();
							Log.v("RTPullListView", "由done或者下拉刷新状态转变到松开刷新"+firstVisibleItem);
						} else if (temp - startY <= 0) {
							state = 3;
							updateHeaderState();
							keepTop=false;
							Log.v("RTPullListView", "由DOne或者下拉刷新状态转变到done状态");
						}
					}

					// From idle, a downward drag restarts the pull only while pullAllowed returns
					// true.
					if (state == 3 && pullAllowed()) {
						if (temp - startY > 0) {
							state = 1;
							updateHeaderState();
						}
					}

					if (state == 1) {
						// Integer division by three moves the header one pixel per three pixels of
						// drag.
						int margin = (temp - startY) / 3 - headHeight;
						headView.setPadding(0, margin, 0, 0);
					}

					if (state == 0) {
						int margin = (temp - startY) / 3 - headHeight;
						headView.setPadding(0, margin, 0, 0);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}
	/**
	 * Whether a drag from the idle state may start a pull. Subclasses add their own flags.
	 */
	boolean pullAllowed() {
		return canPull;
	}
	/**
	 * The aliases below map onto three actions: beginRefresh, enterRefreshing, and hiding or
	 * removing the footer.
	 */
	public void onRefreshComplete() {
		beginRefresh();
	}
	public void stopRefresh() {
		beginRefresh();
	}
	public void refresh() {
		beginRefresh();
	}
	public void startRefresh() {
		enterRefreshing();
	}
	public void startRefreshing() {
		enterRefreshing();
	}
	public void stopLoadMore() {
		hideFootView();
	}
	public void onLoadMoreComplete() {
		hideFootView();
	}
	/**
	 * Ends a refresh and a load more at once.
	 */
	public void resetLoadMore() {
		beginRefresh();
		hideFootView();
	}
	public void setNoMoreData() {
		removeFootView();
	}
	public void showNoMore() {
		removeFootView();
	}
	public void onNoMoreData() {
		removeFootView();
	}
	/**
	 * Back to the idle header and the hidden footer, without moving the list.
	 */
	public void resetState() {
		// Unlike beginRefresh, this leaves the timestamp and AppUtils.toastEnabled untouched.
		state = NONE;
		updateHeaderState();
		hideFootView();
	}
	/**
	 * Setting a listener also turns on pull handling in onTouchEvent, and nothing here turns it
	 * off again.
	 */
	public void setonRefreshListener(TwoActionListener listener) {
		this.refreshListener = listener;
		refreshEnabled=true;
	}
	private SelectableArrayAdapter adapter;

	/**
	 * The adapter is stored because onScrollStateChanged toggles its selectable flag; the
	 * last-updated line is stamped here too.
	 */
	public void setAdapter(SelectableArrayAdapter adapter) {
		lastUpdatedTextView.setText(getResources().getString(R.string.updating) + (new Date()).toLocaleString());
		super.setAdapter(adapter);
		this.adapter = adapter;
	}


}
