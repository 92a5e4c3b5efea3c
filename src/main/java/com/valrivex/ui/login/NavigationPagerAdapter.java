/*
 * Serves a fixed list of prebuilt page views, plus a parallel list of titles, to a ViewPager. A
 * view is added to the container when its page is instantiated and removed when the page is
 * destroyed, and the view itself serves as the page key.
 */
package com.valrivex.ui.login;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class NavigationPagerAdapter extends PagerAdapter {

    private final ArrayList pages;
    final NavigationActiviy activity;
    private final ArrayList titles;

    NavigationPagerAdapter(NavigationActiviy navigationactiviy, ArrayList arraylist, ArrayList arraylist1) {
        super();
        activity = navigationactiviy;
        pages = arraylist;
        titles = arraylist1;
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) pages.get(i));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Titles are looked up by the same index as pages, so both lists need matching order and
        // at least as many titles as pages.
        return (CharSequence) titles.get(i);
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) pages.get(i));
        return pages.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
