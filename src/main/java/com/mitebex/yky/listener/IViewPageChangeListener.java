/*
 * Adapts ViewPager page-change callbacks so that a subclass implements only onPageSelectedAt,
 * which receives every selected position. Scroll and scroll-state events are ignored.
 */
package com.mitebex.yky.listener;

import android.support.v4.view.ViewPager;

public abstract class IViewPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int arg0) {
	
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	
	}

	@Override
	public void onPageSelected(int position) {
		onPageSelectedAt(position);
	}
	
	public abstract void onPageSelectedAt(int position);

}
