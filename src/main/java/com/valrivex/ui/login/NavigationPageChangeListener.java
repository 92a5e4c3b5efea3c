/*
 * Keeps the guide screen's page dots and sliding marker in step with the pager. On each selection
 * it gives the chosen dot the current-page image and resets its neighbours to the plain image. It
 * then builds a horizontal slide from the previous page's offset to the new one, with pages 20
 * pixels apart, and records the new page on the activity so the next selection can tell which way
 * it came from.
 */
package com.valrivex.ui.login;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.valrivex.R;

public class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {

    final NavigationActiviy activity;

    public NavigationPageChangeListener(NavigationActiviy navigationactiviy) {
        super();
        activity = navigationactiviy;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int index) {
        Animation animation = null;
        switch (index) {
            case 0:
                activity.page0.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_now));
                activity.page1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                // From page 0 only a move from page 1 slides, taking the marker from x=20 to x=0.
                if (activity.currentPage == index + 1)
                    animation = new TranslateAnimation((index + 1) * 20, index * 20, 0.0f, 0.0f);
                break;
            case 1:
                activity.page1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_now));
                // Both neighbours are reset because the selection may arrive from either side;
                // pages further away are left as they are.
                activity.page0.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                activity.page2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                // A step of one page in either direction builds the slide. For example, going from
                // page 0 to 1 moves the marker from 0 to 20, and going from page 2 to 1 moves it
                // from 40 to 20.
                if (activity.currentPage == index - 1)
                    animation = new TranslateAnimation((index - 1) * 20, index * 20, 0.0F, 0.0F);
                else if (activity.currentPage == index + 1)
                    animation = new TranslateAnimation((index + 1) * 20, index * 20, 0.0F, 0.0F);
                break;
            case 2:
                activity.page2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_now));
                activity.page1.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                activity.page3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                if (activity.currentPage == index - 1)
                    animation = new TranslateAnimation((index - 1) * 20, index * 20, 0.0F, 0.0F);
                else if (activity.currentPage == index + 1)
                    animation = new TranslateAnimation((index + 1) * 20, index * 20, 0.0F, 0.0F);
                break;
            case 3:
                activity.page3.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_now));
                activity.page2.setImageDrawable(activity.getResources().getDrawable(R.drawable.page));
                if (activity.currentPage == index - 1)
                    animation = new TranslateAnimation((index - 1) * 20, index * 20, 0.0F, 0.0F);
                else if (activity.currentPage == index + 1)
                    animation = new TranslateAnimation((index + 1) * 20, index * 20, 0.0F, 0.0F);
                break;
        }
        // currentPage is updated only after the direction tests, because they compare against the
        // page being left.
        activity.currentPage = index;
        // Fill-after keeps the marker at its end position once the 300 ms slide finishes instead
        // of snapping back.
        animation.setFillAfter(true);
        animation.setDuration(300L);
        activity.pageNow.startAnimation(animation);
    }
}
