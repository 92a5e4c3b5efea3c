package com.valrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh list that also takes any ListAdapter and a one-action refresh callback. Its
 * screens mostly keep their own scroll listeners, which set the static flags below: a pull starts
 * only while all are true. With a plain adapter, loading more is left to those screens, so the
 * footer is dropped.
 */
public class RTPullListView extends RTPullListView1 {

	public static boolean canPullRefresh, canRefresh, pullEnabled, refreshEnabled, refreshable;
	private boolean plainAdapter;

	public RTPullListView(Context context) {
		super(context);
		initState();
	}

	public RTPullListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initState();
	}

	public void initState() {
		canPull = canPullRefresh = canRefresh = pullEnabled = refreshEnabled = refreshable = true;
		resetState();
	}

	boolean pullAllowed() {
		return canPull && canPullRefresh && canRefresh && pullEnabled && refreshEnabled && refreshable;
	}

	public void setonRefreshListener(final SimpleCallback callback) {
		setonRefreshListener(new TwoActionListener() {
			public void onConfirm() {
				callback.onAction();
			}

			public void onCancel() {
			}
		});
	}

	public void showRefreshing() {
		enterRefreshing();
	}

	public void prepareForRefresh() {
		enterRefreshing();
	}

	public void prepareRefresh() {
		enterRefreshing();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		plainAdapter = true;
		removeFootView();
		super.setAdapter(adapter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A screen's own scroll listener replaces the one that tracks the first row.
		firstVisibleItem = getFirstVisiblePosition();
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!plainAdapter) {
			super.onScrollStateChanged(view, scrollState);
		} else if (scrollState == SCROLL_STATE_FLING) {
			canPull = false;
		} else if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() == 0) {
			canPull = true;
		}
	}
}
