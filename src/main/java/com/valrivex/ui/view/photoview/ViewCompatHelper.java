package com.valrivex.ui.view.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class ViewCompatHelper {
	static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
