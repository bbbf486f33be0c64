/*
 * A ViewPager subclass that adds only the two standard constructors, so it behaves exactly like
 * ViewPager and can be inflated from layout XML.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 大图浏览的ViewPager
 */
public class IViewPager extends ViewPager {
	public IViewPager(Context context) {
		super(context);
	}

	public IViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
