/*
 * Backs a ViewPager with the activity's pages list, adding or removing the View stored at each
 * position. The page object returned is that View itself, so isViewFromObject is an identity
 * check.
 */
package com.valrivex.ui.chat;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ChatPagerAdapter extends PagerAdapter
{
	ChatPagerAdapter(ChatMainActivity activity)
	{
		this.mainActivity = activity;
	}

	public void destroyItem(View arg0, int arg1, Object arg2)
	{
		((ViewPager)arg0).removeView((View)this.mainActivity.pages.get(arg1));
	}

	public int getCount()
	{
		return this.mainActivity.pages.size();
	}

	public Object instantiateItem(View arg0, int arg1)
	{
		((ViewPager)arg0).addView((View)this.mainActivity.pages.get(arg1));
		return this.mainActivity.pages.get(arg1);
	}

	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}

	final ChatMainActivity mainActivity;
}
