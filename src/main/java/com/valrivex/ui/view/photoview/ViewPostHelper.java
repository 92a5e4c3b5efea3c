/*
 * Runs a runnable on a view's animation timing on Jelly Bean or later. Earlier versions fall back
 * to a post with a 16 ms delay.
 */
package com.valrivex.ui.view.photoview;

import android.os.Build;
import android.view.View;

/**
 * 旧版本的过渡方案
 */
public class ViewPostHelper {

    public static void post(View v, Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            ViewCompatHelper.postOnAnimation(v, r);
        else
            v.postDelayed(r, 16);
    }
}
